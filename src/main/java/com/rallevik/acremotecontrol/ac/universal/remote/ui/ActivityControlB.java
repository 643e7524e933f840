/*
 * An Android screen that works as an infrared remote for one air conditioner. It reads the device
 * from the intent extras and loads its code table as a JSON object. From that table it derives a
 * temperature range and ordered lists of the mode, fan and swing keys that are present, then wires
 * every button. Each tap turns the shared state (temperature, modeIndex, fanSpeedIndex,
 * swingIndex, modePrefix, fanSuffix) into a code key and transmits the string stored under it. How
 * the key is built depends on which protocol keys the table holds: protocol A with its extra key,
 * protocol A alone, protocol B, or a fallback. onCreate must finish before any handler runs,
 * because the handlers read deviceJson and the lists it builds.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.util.LockableNestedScrollView;

import app.billing.PremiumPrefs;
import app.click.BaseActivity;
import app.constants.AppConstants;
import app.language.AppInitializer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the remote's current state in public fields so the static helpers and the click listener
 * classes it creates can read and change it.
 */
public class ActivityControlB extends BaseActivity {

    public Toolbar toolbar;
    public TextView deviceNameView, tempDisplay, swingText;
    public final int normalBackground= R.drawable.ic_bg_btn;
    public final int activeBackground= R.drawable.ic_bg_btn_active;
    /**
     * Starting value for the mode, fan and swing indexes; 0 is cool in the mode scheme and auto in
     * the fan scheme.
     */
    public static final int DEFAULT_INDEX =0;
    public int fanSpeedIndex = DEFAULT_INDEX;
    public int modeIndex = DEFAULT_INDEX;
    public int swingIndex = DEFAULT_INDEX;
    /**
     * Protocol B builds a code key as modePrefix + temperature + fanSuffix, so with the defaults
     * the first key is "C26F1".
     */
    public String fanSuffix = "F1";
    /**
     * Both stay 0 until onCreate derives them from the code table; stepTemperature clamps to them.
     */
    public int maxTemp = 0, minTemp = 0;
    public String modePrefix = "C";
    public String deviceName = "";
    /**
     * Local guess of the unit's power state, flipped on every power tap; the unit is never
     * queried.
     */
    public boolean powerOn = false;
    /**
     * Starting temperature; every scheme steps from here and clamps to the derived range.
     */
    public int temperature =26;
    public Vibrator vibrator;
    public ImageView backButton, increaseTempButton, reduceTempButton,
            heatIcon, coolIcon, dryIcon,fanIcon,
            slowIcon, mediumIcon,highIcon, autoIcon,
            fanSpeedIcon,swingIcon;
    public TextView slowLabel, mediumLabel, fastLabel, autoLabel,
            heatLabel, coolLabel, dryLabel, fanLabel;
    public LinearLayout powerLayout, heatModeLayout,coolModeLayout,
           dryModeLayout, fanModeLayout,fan1Layout, fan2Layout,
            fan3Layout, fanAutoLayout,swingLayout ;
    public ACDetailB device;
    /**
     * Code table for this device; keys are command names and values are the IR strings to
     * transmit.
     */
    public JSONObject deviceJson;
    /**
     * Ordered keys found in deviceJson; with protocol A and its extra key, the matching index
     * field selects an entry from these lists.
     */
    public ArrayList<String> fanSpeeds;
    public ArrayList<String> modes;
    public ArrayList<String> swingModes;
    public LottieAnimationView signalAnimation;
    public LockableNestedScrollView controlsScroll;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppInitializer.init runs after super.onCreate and before the layout is inflated.
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_controls);

        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Stored in a static field of AppConstants rather than on this activity.
        AppConstants.irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        deviceNameView = findViewById(R.id.tv_name_device);
        heatModeLayout = findViewById(R.id.ll_mode_heat);
        coolModeLayout = findViewById(R.id.ll_mode_cool);
        toolbar = findViewById(R.id.tb_device);
        dryModeLayout= findViewById(R.id.ll_mode_dry);
        fanModeLayout = findViewById(R.id.ll_mode_fan);
        deviceNameView = findViewById(R.id.tv_name_device);
        tempDisplay = findViewById(R.id.tv_display_temp);
        TextView tempUnit = findViewById(R.id.tv_temp_unit);
        LinearLayout modeContainer = findViewById(R.id.ll_modes);
        powerLayout = findViewById(R.id.ll_power);

        increaseTempButton = findViewById(R.id.iv_increased_temp);
        reduceTempButton = findViewById(R.id.iv_reduce_temp);
        backButton = findViewById(R.id.iv_back_device);
        heatIcon = findViewById(R.id.ivHeat);
        coolIcon = findViewById(R.id.ivCool);
        dryIcon= findViewById(R.id.ivDry);
        fanIcon= findViewById(R.id.ivFan);
        fanSpeedIcon= findViewById(R.id.iv_fan_speed);
        ImageView modeIcon = findViewById(R.id.iv_mode);
        swingIcon = findViewById(R.id.iv_swing);
        fan1Layout= findViewById(R.id.ll_fan_1);
        fan2Layout= findViewById(R.id.ll_fan_2);
        fan3Layout= findViewById(R.id.ll_fan_3);
        fanAutoLayout= findViewById(R.id.ll_fan_auto);
        swingLayout= findViewById(R.id.ll_swing);

        slowIcon= findViewById(R.id.ivSlow);
        mediumIcon= findViewById(R.id.ivMedium);
        highIcon= findViewById(R.id.ivHigh);
        autoIcon= findViewById(R.id.ivAuto);

        slowLabel= findViewById(R.id.tvSlow);
        mediumLabel= findViewById(R.id.tvMedium);
        fastLabel= findViewById(R.id.tvFast);
        autoLabel= findViewById(R.id.tvAuto);

        heatLabel= findViewById(R.id.tvHeat);
        coolLabel= findViewById(R.id.tvCool);
        dryLabel= findViewById(R.id.tvDry);
        fanLabel= findViewById(R.id.tvFan);
        signalAnimation= findViewById(R.id.signalAnimationView);

        ImageView proBadge = findViewById(R.id.ivProBadge);
        // The pro badge is shown only to non-premium users.
        if (PremiumPrefs.isPremiumUser(this)) {
            proBadge.setVisibility(View.GONE);
        }else {
            proBadge.setVisibility(View.VISIBLE);
        }

        backButton = findViewById(R.id.iv_back_device);
        deviceNameView = findViewById(R.id.tv_name_device);
        swingText = findViewById(R.id.tv_swing);
        controlsScroll = findViewById(R.id.nsv_controls);

        modes= new ArrayList<>();
        fanSpeeds= new ArrayList<>();

        try {
            // deviceJson is set only when extras are present; the device's list position and brand
            // pick which table getRemoteConfig returns.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                device = (ACDetailB) bundle.getParcelable(AppConstants.EXTRA_DEVICE);
                deviceName = device.getNameDevice();
                int position = device.getPositionData();
                String brand = device.getBrand();
                this.deviceJson = AppConstants.getRemoteConfig(this, position, brand);
            }
            deviceNameView.setText(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get Max temp
        if (this.deviceJson.has(AppConstants.KEY_PROTOCOL_A) && this.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
            try {
                maxTemp = Integer.parseInt(this.deviceJson.getString(AppConstants.KEY_MAX_TEMP));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (this.deviceJson.has(AppConstants.KEY_PROTOCOL_B)){
            if (this.deviceJson.has("C32F1")){
                maxTemp = 32;
            }else  if (this.deviceJson.has("C31F1")){
                maxTemp = 31;
            }else {
                maxTemp = 30;
            }
        }else {
            maxTemp = 30;
        }

        // get min temp
        if (this.deviceJson.has(AppConstants.KEY_PROTOCOL_A) && this.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
            try {
                minTemp = Integer.parseInt(this.deviceJson.getString(AppConstants.KEY_MIN_TEMP));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (this.deviceJson.has(AppConstants.KEY_PROTOCOL_B)){
            // Same probing for the bottom: "C16F1" gives 16, otherwise "C17F1" gives 17, otherwise
            // 18.
            if (this.deviceJson.has("C16F1")){
                minTemp = 16;
            }else  if (this.deviceJson.has("C17F1")){
                minTemp = 17;
            }else {
                minTemp = 18;
            }
        }else {
            minTemp = 18;
        }

        // The order of these checks fixes the index order of the modes list: cool 0, heat 1,
        // auto 2, dry 3, fan 4, as the tabs number them (no tab sets 2). Protocol A with the extra
        // key sends modes.get(modeIndex), so reordering them changes which code each index sends.
        ArrayList<String> modes = new ArrayList<>();

        if (this.deviceJson.has(AppConstants.CODE_COOL_MODE)) {
            modes.add(AppConstants.CODE_COOL_MODE);
        }

        if (this.deviceJson.has(AppConstants.CODE_HEAT_MODE)) {
            modes.add(AppConstants.CODE_HEAT_MODE);
        }

        if (this.deviceJson.has(AppConstants.CODE_AUTO_MODE)) {
            modes.add(AppConstants.CODE_AUTO_MODE);
        }

        if (this.deviceJson.has( AppConstants.CODE_DRY_MODE)) {
            modes.add(AppConstants.CODE_DRY_MODE);
        }

        if (this.deviceJson.has(AppConstants.CODE_FAN_MODE)) {
            modes.add(AppConstants.CODE_FAN_MODE);
        }

        this.modes= modes;

        // Insertion order auto, low, medium, high matches the fixed index mapping used in
        // sendFanSpeed and the fan tabs.
        ArrayList<String> fanSpeeds = new ArrayList<>();

        if (this.deviceJson.has(AppConstants.CODE_FAN_AUTO)) {
            fanSpeeds.add(AppConstants.CODE_FAN_AUTO);
        }

        if (this.deviceJson.has(AppConstants.CODE_FAN_LOW)) {
            fanSpeeds.add(AppConstants.CODE_FAN_LOW);
        }

        if (this.deviceJson.has(AppConstants.CODE_FAN_MEDIUM)) {
            fanSpeeds.add(AppConstants.CODE_FAN_MEDIUM);
        }

        if (this.deviceJson.has(AppConstants.CODE_FAN_HIGH)) {
            fanSpeeds.add(AppConstants.CODE_FAN_HIGH);
        }

        this.fanSpeeds= fanSpeeds;

        ArrayList<String> swingModes = new ArrayList<>();

        // Swing keys are kept in order 1 to 6, only those present; with protocol A and its extra
        // key, swingIndex walks this list.
        if (this.deviceJson.has(AppConstants.CODE_SWING_1)) {
            swingModes.add(AppConstants.CODE_SWING_1);
        }

        if (this.deviceJson.has(AppConstants.CODE_SWING_2)) {
            swingModes.add(AppConstants.CODE_SWING_2);
        }

        if (this.deviceJson.has(AppConstants.CODE_SWING_3)) {
            swingModes.add(AppConstants.CODE_SWING_3);
        }

        if (this.deviceJson.has(AppConstants.CODE_SWING_4)) {
            swingModes.add(AppConstants.CODE_SWING_4);
        }

        if (this.deviceJson.has(AppConstants.CODE_SWING_5)) {
            swingModes.add(AppConstants.CODE_SWING_5);
        }

        if (this.deviceJson.has(AppConstants.CODE_SWING_6)) {
            swingModes.add(AppConstants.CODE_SWING_6);
        }

        this.swingModes= swingModes;

        // With no swing codes the swing control is disabled and dimmed to 0.2, the alpha that
        // dimLayout leaves alone.
        if (swingModes.size() == 0 ) {
            swingLayout.setAlpha(0.2f);
            swingLayout.setEnabled(false);
        }

        // Dry and fan tabs are disabled and dimmed the same way when their mode code is missing.
        // highlightModeTab keeps them at 0.2 through dimLayout, unless one of them is itself the
        // tab being highlighted.
        if (!this.deviceJson.has(AppConstants.CODE_DRY_MODE)) {
            dryModeLayout.setEnabled(false);
            dryModeLayout.setAlpha(0.2f);
        }

        if (!this.deviceJson.has(AppConstants.CODE_FAN_MODE)) {
            fanModeLayout.setEnabled(false);
            fanModeLayout.setAlpha(0.2f);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The trimmed name on screen is sent to the editor, so an earlier rename from
                // onActivityResult is carried over.
                String nameDevice = deviceNameView.getText().toString().trim();
                if (item.getItemId() == R.id.mn_setting) {
                    Intent intent = new Intent(ActivityControlB.this, ActivityEdit.class);
                    intent.putExtra(AppConstants.EXTRA_DEVICE_NAME, nameDevice);
                    intent.putExtra(AppConstants.EXTRA_POSITION_DATA, device.getPositionData());
                    intent.putExtra(AppConstants.EXTRA_BRAND, device.getBrand());
                    intent.putExtra(AppConstants.EXTRA_EDIT, AppConstants.EDIT_TYPE_DEVICE);
                    // The new name comes back through onActivityResult under REQUEST_EDIT.
                    startActivityForResult(intent, AppConstants.REQUEST_EDIT);
                    return true;
                }
                return false;
            }
        });

        // Sends power-off when the flag is true and power-on when it is false, then flips the
        // flag. The flag flips even if the key lookup throws, and the signal animation plays only
        // on power-on.
        powerLayout.setOnClickListener(v -> {
            vibrate(ActivityControlB.this);
            if (powerOn) {
                try {
                    AppConstants.transmitCode(deviceJson.getString(AppConstants.KEY_POWER_OFF), deviceJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                powerOn = false;
            } else {
                try {
                    AppConstants.transmitCode(deviceJson.getString(AppConstants.KEY_POWER_ON), deviceJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                powerOn = true;
                showSignalAnimation(this);
            }
        });

        // Each tab gets a listener object built with this activity; the static helpers below take
        // the activity as a parameter, so such outside classes can call them.
        coolModeLayout.setOnClickListener(new app.click.ControlBMode0Listener(this));

        heatModeLayout.setOnClickListener(new app.click.ControlBMode1Listener(this));

        dryModeLayout.setOnClickListener(new app.click.ControlBMode3Listener(this));

        fanModeLayout.setOnClickListener(new app.click.ControlBMode4Listener(this));

        fan1Layout.setOnClickListener(new app.click.FanLowClickListener(this));

        fan2Layout.setOnClickListener(new app.click.FanMedClickListener(this));

        fan3Layout.setOnClickListener(new app.click.FanHighClickListener(this));

        fanAutoLayout.setOnClickListener(new app.click.FanAutoClickListener(this));

        swingLayout.setOnClickListener(v -> {
            // Non-premium users are sent to the shop and this screen is finished; nothing is
            // transmitted.
            if (PremiumPrefs.isPremiumUser(ActivityControlB.this)) {
                swingIcon.setVisibility(View.VISIBLE);
                vibrator.vibrate(AppConstants.VIBRATE_MS);
                try {
                    if (deviceJson != null) {
                        if (deviceJson.has(AppConstants.KEY_PROTOCOL_A) && deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                            // Cycles through swingModes, wrapping past the last entry. The first
                            // tap already moves to index 1: with three codes, taps send entries 1,
                            // 2, 0, 1. With a single code every tap sends entry 0.
                            swingIndex++;
                            if (swingIndex > swingModes.size() - 1) {
                                swingIndex = 0;
                            }
                            AppConstants.transmitPattern(deviceJson.getString(swingModes.get(swingIndex)));
                            swingText.setText(swingModes.get(swingIndex));
                        } else if (!deviceJson.has(AppConstants.KEY_PROTOCOL_A) || deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                            // Devices without protocol A toggle between two swing codes
                            swingIndex++;
                            if (swingIndex == 1) {
                                sendSwingMode(AppConstants.CODE_SWING_5);
                            }
                            if (swingIndex == 2) {
                                sendSwingMode(AppConstants.CODE_SWING_6);
                                swingIndex = 0;
                            }
                        } else {
                            // Reached only for protocol A without its extra key; taps one to four
                            // send swing codes 1 to 4, and the fourth tap resets the index to 0.
                            swingIndex++;
                            if (swingIndex == 1) {
                                sendSwingMode(AppConstants.CODE_SWING_1);
                            }
                            if (swingIndex == 2) {
                                sendSwingMode(AppConstants.CODE_SWING_2);
                            }
                            if (swingIndex == 3) {
                                sendSwingMode(AppConstants.CODE_SWING_3);
                            }
                            if (swingIndex == 4) {
                                sendSwingMode(AppConstants.CODE_SWING_4);
                                swingIndex = 0;
                            }
                            swingText.setText(swingModes.get(swingIndex - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showSignalAnimation(this);
            } else {
                startActivity(new Intent(this, ActivityShop.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Direction 1 means down and 2 means up in adjustTemperature and stepTemperature.
        reduceTempButton.setOnClickListener(view -> {
            vibrate(ActivityControlB.this);
            adjustTemperature(ActivityControlB.this, 1);
            showSignalAnimation(ActivityControlB.this);
        });

        increaseTempButton.setOnClickListener(view -> {
            vibrate(ActivityControlB.this);
            adjustTemperature(ActivityControlB.this, 2);

            showSignalAnimation(ActivityControlB.this);
        });

        backButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        // Any touch turns scrolling back on; returning false leaves the event to the scroll view's
        // normal handling.
        controlsScroll.setOnTouchListener((v, event) -> {
            controlsScroll.setScrollingEnabled(true);
            return false;
        });

    }

    /**
     * Sends through sendCode, which skips keys that are missing or empty, and shows the key name
     * as the swing label either way.
     */
    public final void sendSwingMode(String code) {
        sendCode(code);
        swingText.setText(code);
    }

    /**
     * Vibrates for the shared AppConstants.VIBRATE_MS duration.
     */
    public static void vibrate(ActivityControlB activityControlB) {
        activityControlB.vibrator.vibrate(AppConstants.VIBRATE_MS);
    }

    public static void showSignalAnimation(ActivityControlB activity) {
        // Shows the signal animation and posts ControlBHideHintTask to the main thread 500 ms
        // later; each call posts its own task.
        activity.signalAnimation.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(
                new app.click.ControlBHideHintTask(activity), 500);
    }

    // Layouts disabled at alpha 0.2 keep their dimmed look
    public static void dimLayout(LinearLayout layout) {
        // Exact float comparison works because disabled tabs are set with the same 0.2f literal;
        // every other tab goes to 0.8.
        float currentAlpha = layout.getAlpha();
        if (currentAlpha != 0.2f) {
            layout.setAlpha(0.8f);
        }
    }

    /**
     * Picks the scheme from the protocol keys, sends the matching code, then shows the new
     * temperature. Any exception, including a missing key, is only printed, and the display line
     * after the throw is skipped.
     */
    public static void adjustTemperature(ActivityControlB activity, int direction) {
        try {
            if (activity.deviceJson != null) {
                if (activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A) && activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    // With protocol A and its extra key, each degree has its own entry: at 26,
                    // pressing up looks up "Temp 27" and transmits that pattern.
                    activity.stepTemperature(direction);
                    AppConstants.transmitPattern(activity.deviceJson.getString("Temp " + activity.temperature));
                } else if (activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A) && !activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    // Protocol A alone sends a relative step code first, then tracks the number
                    // locally with the same clamp as stepTemperature.
                    if (direction == 1) {
                        activity.sendCode("Temp Down");
                        activity.temperature--;
                        if (activity.temperature <= activity.minTemp - 1) {
                            activity.temperature = activity.minTemp;
                        }
                    } else if (direction == 2) {
                        activity.sendCode("Temp Up");
                        activity.temperature++;
                        if (activity.temperature >= activity.maxTemp + 1) {
                            activity.temperature = activity.maxTemp;
                        }
                    }
                } else if (activity.deviceJson.has(AppConstants.KEY_PROTOCOL_B)) {
                    // Protocol B sends a composite key: with prefix "H", temperature 22 and suffix
                    // "F3", it sends "H22F3".
                    activity.stepTemperature(direction);
                    activity.sendCode(activity.modePrefix + activity.temperature + activity.fanSuffix);
                } else {
                    activity.stepTemperature(direction);
                    // Fallback tables key each degree as "Cool Temp " plus the number, whatever
                    // mode is selected.
                    activity.sendCode("Cool Temp " + activity.temperature);
                }
                activity.tempDisplay.setText(String.valueOf(activity.temperature));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the temperature one step and clamps it to [minTemp, maxTemp]. With minTemp 16 and
     * temperature 16, pressing down gives 15; 15 is not above 15, so it returns to 16. Directions
     * other than 1 and 2 change nothing.
     */
    public final void stepTemperature(int direction) {
        if (direction == 1) {
            temperature--;
            if (temperature > minTemp - 1) return;
            temperature = minTemp;
        } else if (direction == 2) {
            temperature++;
            if (temperature < maxTemp + 1) return;
            temperature = maxTemp;
        }
    }

    /**
     * The index meaning depends on the scheme. With protocol A and the extra key it indexes the
     * modes list built in onCreate. Otherwise 0 is cool, 1 is heat, 3 is dry, and for the last
     * scheme 2 is auto and 4 is fan.
     */
    public static void sendMode(ActivityControlB activity) {
        boolean isProtocolA = activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A);
        try {
            if (activity.deviceJson != null) {
                if (isProtocolA && activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    // Looks up the key at modeIndex in the modes list, then transmits the pattern
                    // stored under it.
                    AppConstants.transmitPattern(activity.deviceJson.getString(activity.modes.get(activity.modeIndex)));
                } else if (isProtocolA && !activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    // Protocol A alone has no auto or fan branch, so indexes 2 and 4 send nothing
                    // here.
                    if (activity.modeIndex == 1) {
                        activity.sendCode(AppConstants.CODE_HEAT_MODE);
                    }
                    if (activity.modeIndex == 0) {
                        activity.sendCode(AppConstants.CODE_COOL_MODE);
                    }
                    if (activity.modeIndex == 3) {
                        activity.sendCode( AppConstants.CODE_DRY_MODE);
                    }
                } else if (activity.deviceJson.has(AppConstants.KEY_PROTOCOL_B)) {
                    // Protocol B keeps the mode in the prefix of the temperature key. Cool counts
                    // as supported when a 20-degree cool key exists, heat likewise with a
                    // 20-degree heat key. Changing modePrefix also sets the prefix that later
                    // temperature and fan taps send. Other indexes send nothing.
                    if (activity.deviceJson.has("C20F1") && activity.modeIndex == 0) {
                        activity.modePrefix = "C";
                        activity.sendCode(activity.modePrefix + activity.temperature + activity.fanSuffix);
                    }
                    if (activity.deviceJson.has("H20F1") && activity.modeIndex == 1) {
                        activity.modePrefix = "H";
                        activity.sendCode(activity.modePrefix + activity.temperature + activity.fanSuffix);
                    }
                } else {
                    if (activity.modeIndex == 1) {
                        activity.sendCode(AppConstants.CODE_HEAT_MODE);
                    }
                    if (activity.modeIndex == 0) {
                        activity.sendCode(AppConstants.CODE_COOL_MODE);
                    }
                    if (activity.modeIndex == 3) {
                        activity.sendCode(AppConstants.CODE_DRY_MODE);
                    }
                    if (activity.modeIndex == 4) {
                        activity.sendCode(AppConstants.CODE_FAN_MODE);
                    }
                    if (activity.modeIndex == 2) {
                        activity.sendCode(AppConstants.CODE_AUTO_MODE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transmits only when the key exists and its value is not empty; otherwise the call does
     * nothing and reports nothing to the caller.
     */
    public final void sendCode(String code) {
        try {
            if (deviceJson != null) {
                if (deviceJson.has(code)) {
                    if (!deviceJson.getString(code).equalsIgnoreCase("")) {
                        AppConstants.transmitCode(deviceJson.getString(code), deviceJson);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all four mode tabs to the normal background, black icon tint and black label, then
     * marks one tab active. The reset must come first, or the previous tab would stay highlighted.
     */
    public static void highlightModeTab(ActivityControlB activity, LinearLayout layout, TextView labelView, ImageView iconView) {
        activity.heatModeLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.coolModeLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.fanModeLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.dryModeLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));

        activity.heatIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.coolIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.dryIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.fanIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);

        activity.heatLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.coolLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.dryLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.fanLabel.setTextColor(activity.getResources().getColor(R.color.black));

        // Dimming runs before the chosen tab is raised to full alpha, so the selected tab always
        // ends at 1.0.
        dimLayout(activity.heatModeLayout);
        dimLayout(activity.coolModeLayout);
        dimLayout(activity.fanModeLayout);
        dimLayout(activity.dryModeLayout);

        layout.setBackground(activity.getResources().getDrawable(activity.activeBackground));
        layout.setAlpha(1.0f);

        // The active mode icon is tinted with MULTIPLY; the fan variant below uses SRC_IN.
        iconView.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
        labelView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    /**
     * Same reset-then-highlight sequence for the four fan tabs. Here every tab is set straight to
     * 0.8, with no check for disabled ones.
     */
    public static void highlightFanSpeed(ActivityControlB activity, LinearLayout layout, TextView labelView, ImageView iconView) {
        activity.fan1Layout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.fan2Layout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.fan3Layout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));
        activity.fanAutoLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), activity.normalBackground, null));

        activity.slowIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.mediumIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.highIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.autoIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);

        activity.slowLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.mediumLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.fastLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.autoLabel.setTextColor(activity.getResources().getColor(R.color.black));

        activity.fan1Layout.setAlpha(0.8f);
        activity.fan2Layout.setAlpha(0.8f);
        activity.fan3Layout.setAlpha(0.8f);
        activity.fanAutoLayout.setAlpha(0.8f);

        layout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                activity.activeBackground, null));
        layout.setAlpha(1.0f);

        iconView.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        labelView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    /**
     * Index 0 is auto, 1 low, 2 medium and 3 high in every branch except protocol A with its extra
     * key. That branch reads fanSpeeds, whose list index shifts when a speed is missing from the
     * table.
     */
    public static void sendFanSpeed(ActivityControlB activity) {
        try {
            if (activity.deviceJson != null) {
                boolean isProtocolA = activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A);
                if (isProtocolA && activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    AppConstants.transmitPattern(activity.deviceJson.getString(activity.fanSpeeds.get(activity.fanSpeedIndex)));
                } else if (isProtocolA && !activity.deviceJson.has(AppConstants.KEY_PROTOCOL_A_EXTRA)) {
                    if (activity.fanSpeedIndex == 1) {
                        activity.sendCode(AppConstants.CODE_FAN_LOW);
                    }
                    if (activity.fanSpeedIndex == 2) {
                        activity.sendCode(AppConstants.CODE_FAN_MEDIUM);
                    }
                    if (activity.fanSpeedIndex == 3) {
                        activity.sendCode(AppConstants.CODE_FAN_HIGH);
                    }
                    if (activity.fanSpeedIndex == 0) {
                        activity.sendCode(AppConstants.CODE_FAN_AUTO);
                    }
                } else if (activity.deviceJson.has(AppConstants.KEY_PROTOCOL_B)) {
                    // Protocol B carries the fan speed as a suffix of the temperature code
                    if (activity.fanSpeedIndex == 1) {
                        // Suffixes map low, medium and high to F1, F2 and F3, and auto to F4. With
                        // temperature 24, prefix "C" and index 2, this sends "C24F2".
                        activity.fanSuffix = "F1";
                        activity.sendTemperature();
                    }
                    if (activity.fanSpeedIndex == 2) {
                        activity.fanSuffix = "F2";
                        activity.sendTemperature();
                    }
                    if (activity.fanSpeedIndex == 3) {
                        activity.fanSuffix = "F3";
                        activity.sendTemperature();
                    }
                    if (activity.fanSpeedIndex == 0) {
                        activity.fanSuffix = "F4";
                        activity.sendTemperature();
                    }
                } else {
                    if (activity.fanSpeedIndex == 1) {
                        activity.sendCode(AppConstants.CODE_FAN_LOW);
                    }
                    if (activity.fanSpeedIndex == 2) {
                        activity.sendCode(AppConstants.CODE_FAN_MEDIUM);
                    }
                    if (activity.fanSpeedIndex == 3) {
                        activity.sendCode(AppConstants.CODE_FAN_HIGH);
                    }
                    if (activity.fanSpeedIndex == 0) {
                        activity.sendCode(AppConstants.CODE_FAN_AUTO);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the current protocol B state as one key, such as "C26F1" with the defaults.
     */
    public final void sendTemperature() {
        sendCode( modePrefix+temperature+fanSuffix);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a rename only for the edit request code, with RESULT_OK and non-null data.
        if (requestCode == AppConstants.REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            deviceName = data.getStringExtra(AppConstants.EXTRA_NEW_NAME);
            deviceNameView.setText(deviceName);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes this screen. The main screen is then started with NEW_TASK
        // and CLEAR_TASK, so it replaces the whole task rather than landing on top of it.
        super.onBackPressed();
        Intent homeIntent = new Intent(this, ActivityMain.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        startActivity(homeIntent);
    }
}
