/*
 * Runs the screen for one type A remote. onCreate loads that remote's button rows from my_remote.
 * It scans the rows whose names match TEMP_ROW to find the temperature range, then wires every
 * button. The mode, fan and temperature buttons change the shared fields modeIndex, fanSpeedKey
 * and temperature and then call sendState. sendState builds a row name from those three fields and
 * hands it to sendRow, which searches the loaded rows and transmits the match. A rename made in
 * ActivityEdit comes back through onActivityResult, which reloads the rows under the new name.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;

import app.billing.PremiumPrefs;
import app.click.BaseActivity;
import app.constants.AppConstants;
import app.language.AppInitializer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Remote screen for a type A remote: its my_remote rows, one per button, sent by row name. The
 * temperature rows are named from SplashTask's lookups, e.g. "C" + 24 + "F" + "2" = "C24F2".
 */
public class ActivityControlA extends BaseActivity {
    /**
     * Matches a whole row name, not part of one: C or H, the degrees as group 1, then F, then
     * exactly one fan character. For example, "C24F2" yields 24, while "C24F" and "Power" do not
     * match.
     */
    public static final Pattern TEMP_ROW = Pattern.compile("[CH](\\d+)F.");
    public String deviceName = "";
    public List<ACDetail> rows;
    /**
     * This is only the starting value; onCreate clamps it into the range found in the rows.
     */
    public int temperature = 24;
    /**
     * minTemp and maxTemp keep these defaults when no row matches TEMP_ROW.
     */
    public int minTemp = 16;
    public int maxTemp = 30;
    /**
     * Indexes AppConstants.modeKeys; the mode tabs set it in the order cool, heat, dry, fan, which
     * is 0 to 3.
     */
    public int modeIndex = 0;
    /**
     * This key is looked up in AppConstants.fanSpeedCodes when a temperature row name is built.
     */
    public String fanSpeedKey = AppConstants.speedKey1;
    public TextView deviceNameView;
    public TextView tempDisplay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_controls);
        AppConstants.irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        deviceName = getIntent().getStringExtra(AppConstants.EXTRA_CONTROL_NAME);
        // The rows are loaded once and kept; sendRow only searches this list, so a name with no
        // rows leaves every button silent.
        rows = DBSaveAc.getInstance(this).acSaveDAO().getRemoteA(deviceName);
        // The search starts from the opposite extremes so that the first matching row sets both
        // bounds; if no row matches, min stays above max.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (ACDetail row : rows) {
            Matcher matcher = TEMP_ROW.matcher(row.getButtonFragment());
            if (matcher.matches()) {
                min = Math.min(min, Integer.parseInt(matcher.group(1)));
                max = Math.max(max, Integer.parseInt(matcher.group(1)));
            }
        }
        // The range is taken only when some row matched. For example, rows from C16F1 to C30F4
        // give 16 to 30 and the start of 24 stays. Rows spanning only 18 to 22 would clamp the
        // start to 22.
        if (min <= max) {
            minTemp = min;
            maxTemp = max;
            temperature = Math.max(minTemp, Math.min(maxTemp, temperature));
        }
        deviceNameView = findViewById(R.id.tv_name_device);
        tempDisplay = findViewById(R.id.tv_display_temp);
        deviceNameView.setText(deviceName);
        tempDisplay.setText(String.valueOf(temperature));

        findViewById(R.id.ll_power).setOnClickListener(v -> sendRow(AppConstants.POWER_EXTRA));
        int[] modeTabs = {R.id.ll_mode_cool, R.id.ll_mode_heat, R.id.ll_mode_dry, R.id.ll_mode_fan};
        for (int i = 0; i < modeTabs.length; i++) {
            // The index is copied into a final local because a lambda cannot capture the changing
            // loop variable.
            final int mode = i;
            findViewById(modeTabs[i]).setOnClickListener(v -> {
                modeIndex = mode;
                sendState();
            });
        }
        int[] fanTabs = {R.id.ll_fan_1, R.id.ll_fan_2, R.id.ll_fan_3, R.id.ll_fan_auto};
        String[] fanKeys = {AppConstants.speedKey1, AppConstants.speedKey2, AppConstants.speedKey3, AppConstants.speedKey4};
        for (int i = 0; i < fanTabs.length; i++) {
            final String key = fanKeys[i];
            findViewById(fanTabs[i]).setOnClickListener(v -> {
                fanSpeedKey = key;
                sendState();
            });
        }
        // Each press moves one degree; stepTemperature keeps the result in range.
        findViewById(R.id.iv_reduce_temp).setOnClickListener(v -> stepTemperature(-1));
        findViewById(R.id.iv_increased_temp).setOnClickListener(v -> stepTemperature(1));
        findViewById(R.id.ll_swing).setOnClickListener(v -> {
            // Swing is premium, as on ActivityControlB: other users are sent to the shop.
            if (PremiumPrefs.isPremiumUser(this)) {
                sendRow("Swing");
            } else {
                startActivity(new Intent(this, ActivityShop.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        findViewById(R.id.iv_back_device).setOnClickListener(v -> finish());
        Toolbar toolbar = findViewById(R.id.tb_device);
        // Only the settings item is handled; returning false leaves any other item to the default
        // handling.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() != R.id.mn_setting) {
                return false;
            }
            Intent intent = new Intent(this, ActivityEdit.class);
            intent.putExtra(AppConstants.EXTRA_DEVICE, deviceName);
            intent.putExtra(AppConstants.EXTRA_EDIT, AppConstants.EDIT_TYPE_DEVICE);
            // The result arrives in onActivityResult, carrying the new name.
            startActivityForResult(intent, AppConstants.REQUEST_EDIT);
            return true;
        });
    }

    public final void stepTemperature(int step) {
        // The new value is clamped into [minTemp, maxTemp]. On a 16 to 30 remote, +1 at 30 stays
        // 30, but sendState still transmits again.
        temperature = Math.max(minTemp, Math.min(maxTemp, temperature + step));
        tempDisplay.setText(String.valueOf(temperature));
        sendState();
    }

    /**
     * Cool and heat send the temperature row of the current fan speed; the other modes send their
     * "Mode..." row when ACLOCAL.db has one.
     */
    public final void sendState() {
        // The name is built in the same shape that TEMP_ROW parses in onCreate, so the range shown
        // matches the rows that can actually be sent.
        String mode = AppConstants.modeKeys.get(modeIndex);
        String modeCode = AppConstants.modeCodes.get(mode);
        if (modeCode != null) {
            sendRow(modeCode + temperature + "F" + AppConstants.fanSpeedCodes.get(fanSpeedKey));
        } else if (AppConstants.modeData.contains("Mode" + mode)) {
            sendRow("Mode" + mode);
        }
    }

    /**
     * Sends the remote's row of that name; a name the remote lacks sends nothing.
     */
    public final void sendRow(String name) {
        // The search is linear in id order and stops at the first row with that name, so a
        // duplicate name only ever sends the earlier row.
        for (ACDetail row : rows) {
            if (row.getButtonFragment().equals(name)) {
                // Frequency is stored as text and parsed here, and the stored frame is turned into
                // the pattern that is transmitted.
                AppConstants.transmit(Integer.parseInt(row.getFrequency()), AppConstants.toPattern(row.getMainFrame()));
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit that returns data replaces the name; a cancelled edit keeps the
        // current name and rows.
        if (requestCode == AppConstants.REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            deviceName = data.getStringExtra(AppConstants.EXTRA_NEW_NAME);
            deviceNameView.setText(deviceName);
            // The rows are reloaded under the new name, so this list matches what save.db now
            // holds for the device.
            rows = DBSaveAc.getInstance(this).acSaveDAO().getRemoteA(deviceName);
        }
    }
}
