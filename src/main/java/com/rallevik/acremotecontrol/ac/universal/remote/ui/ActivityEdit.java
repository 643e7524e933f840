/*
 * Collects a name for an air-conditioner remote, then stores it, renames an already saved one, or
 * blocks the save with a subscription popup. onCreate reads the intent once to set two flags,
 * isNamed (EXTRA_DEVICE present) and isSavedRemote (EXTRA_EDIT present), and fills deviceId,
 * brand, positionData and remoteDetails; the save button's handler later reads only these fields.
 * A rename updates the row and returns the new name to the caller as a result. A new save first
 * deletes any remote with the same name, then checks the combined saved count against the premium
 * state before inserting and opening a control screen. showShopPopup and onEntitlementChanged
 * share shopDialog, so a purchase that grants premium closes the popup and rebuilds the screen.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.InterstitialAdHelper;
import app.billing.PlayBillingActivity;
import app.billing.PremiumPrefs;
import app.click.EditDeleteMenuListener;
import app.click.EditTextWatcher;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;

import app.constants.AppConstants;
import consent.ConsentHelper;

import app.language.AppInitializer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names a remote and then saves it, renames a saved one, or shows the shop popup once two remotes
 * are stored. With EXTRA_DEVICE present it saves type A rows copied from a stored detail list;
 * without it, one type B record built from brand and position.
 */
public class ActivityEdit extends PlayBillingActivity {
    public static final int defaultCode = 0;
    public Toolbar toolbar;
    public EditText deviceNameInput;
    public AppCompatButton saveButton;
    public ImageView backButton;
    public ImageView clearButton;
    public ConsentHelper consentHelper;
    public int iconResId;

    /**
     * Set from the intent in onCreate; true selects the path that writes type A rows through
     * insertRemoteA/updateRemoteA, false selects the single type B record path.
     */
    public boolean isNamed = true;
    public String brand = "";
    /**
     * True when EXTRA_EDIT is present; the save then updates the entry keyed by deviceId instead
     * of inserting, and the delete menu item is enabled.
     */
    public boolean isSavedRemote = false;
    /**
     * Key of the entry being edited and the text first shown in the name field; it stays empty if
     * no intent arrives or the remote config lookup throws.
     */
    public String deviceId = "";
    /**
     * Filled only for a new type A remote; each element becomes one inserted row, so an empty list
     * inserts nothing but still opens the control screen.
     */
    public ArrayList<ACDetail> remoteDetails = new ArrayList<>();
    public int positionData = 0;
    /**
     * Built only on a new type B save and kept as a field, so the same object is both inserted and
     * passed as a Parcelable to the control screen.
     */
    public ACDetailB pendingRemote;
    /**
     * Assigned by showShopPopup and read by onEntitlementChanged; it is null until the popup has
     * been shown once.
     */
    public AlertDialog shopDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);

        setContentView(R.layout.activity_edit_remote);


        consentHelper = new ConsentHelper();
        // Initialize UI components
        deviceNameInput = findViewById(R.id.et_device_name);
        saveButton = findViewById(R.id.bt_paired);
        toolbar = findViewById(R.id.tb_edit_remote);
        backButton = findViewById(R.id.iv_back_edit);
        clearButton = findViewById(R.id.iv_delete_text);
        iconResId = R.drawable.ic_test;

        // Retrieve intent data
        Intent intent = getIntent();
        if (intent != null) {
            // Handle remote naming logic
            if (intent.getStringExtra(AppConstants.EXTRA_DEVICE) != null) {
                isNamed = true;
                if (intent.getStringExtra(AppConstants.EXTRA_EDIT) != null) {
                    isSavedRemote = true;
                    // The delete item is enabled only in edit mode, and the menu listener receives
                    // this activity so it can act on the current entry.
                    toolbar.getMenu().findItem(R.id.mn_delete).setEnabled(true);
                    toolbar.setOnMenuItemClickListener(new EditDeleteMenuListener(this));
                    deviceId = intent.getStringExtra(AppConstants.EXTRA_DEVICE);
                } else {
                    deviceId = intent.getStringExtra(AppConstants.EXTRA_DEVICE);
                    // The details are read once here; the save handler later copies them under the
                    // new name.
                    remoteDetails = DBHelper.getInstance(this).getListRemoteDetailByDevice(deviceId);
                }
            } else {
                isNamed = false;
                if (intent.getStringExtra(AppConstants.EXTRA_EDIT) != null) {
                    isSavedRemote = true;
                    toolbar.getMenu().findItem(R.id.mn_delete).setEnabled(true);
                    toolbar.setOnMenuItemClickListener(new EditDeleteMenuListener(this));
                    // On this branch the id comes from EXTRA_DEVICE_NAME, since EXTRA_DEVICE is
                    // absent.
                    deviceId = intent.getStringExtra(AppConstants.EXTRA_DEVICE_NAME);
                    positionData = intent.getIntExtra(AppConstants.EXTRA_POSITION_DATA, 0);
                    brand = intent.getStringExtra(AppConstants.EXTRA_BRAND);
                    AppConstants.getRemoteConfig(this, positionData, brand);
                } else {
                    try {
                        positionData = intent.getIntExtra(AppConstants.EXTRA_POSITION_DATA, 0);
                        brand = intent.getStringExtra(AppConstants.EXTRA_BRAND);
                        // A new type B remote takes its default name from the config's "id" field;
                        // on JSONException, deviceId keeps its empty initial value.
                        JSONObject config = AppConstants.getRemoteConfig(this, positionData, brand);
                        deviceId = config.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Set default device name
        String defaultDeviceName = deviceId;
        deviceNameInput.setText(defaultDeviceName);

        // Set up save button listener
        saveButton.setOnClickListener(v -> {
            // Trimming means a name of only spaces counts as empty and is rejected with a toast,
            // so nothing is saved.
            String deviceName = deviceNameInput.getText().toString().trim();
            if (deviceName.isEmpty()) {
                // Show error message
                Toast.makeText(
                        ActivityEdit.this,
                        R.string.text_not_empty,
                        Toast.LENGTH_SHORT
                ).show();
            } else if (isNamed) {
                // Save remote built from its stored detail list
                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String currentDate = dateFormat.format(Calendar.getInstance().getTime());
                // The icon is stored as the drawable resource id written as decimal text, not as a
                // file path.
                String iconPath = String.valueOf(iconResId);

                if (isSavedRemote) {
                    // Update existing saved remote
                    DBSaveAc.getInstance(ActivityEdit.this)
                            .acSaveDAO()
                            .updateRemoteA(deviceId, deviceName, currentDate, iconPath);
                    // The new name goes back to the caller in EXTRA_NEW_NAME with RESULT_OK; a
                    // rename opens no control screen.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(AppConstants.EXTRA_NEW_NAME, deviceName);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // Save remote details
                    deleteExistingRemote(deviceName);
                    int userAcCount = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListB().size();
                    int predefinedAcCount = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListA().size();

                    // Both saved lists are counted together. With one type A and one type B
                    // stored, 1 + 1 = 2 reaches the limit, and a non-premium user sees the shop
                    // popup with nothing inserted. With one stored, 1 < 2 and the save goes ahead.
                    if (userAcCount + predefinedAcCount >= 2) {
                        if (!PremiumPrefs.isPremiumUser(this)) {
                            showShopPopup();
                        } else {
                            for (int i = 0; i < remoteDetails.size(); i++) {
                                // Each copied row keeps the button, brand, frequency and frame
                                // data of the stored detail but takes the typed name, the current
                                // time and the icon id. The text "null" is passed as a literal
                                // string, not as a null reference.
                                ACDetail remote = new ACDetail(
                                        deviceName,
                                        remoteDetails.get(i).getButtonFragment(),
                                        remoteDetails.get(i).getBrand(),
                                        remoteDetails.get(i).getFrequency(),
                                        remoteDetails.get(i).getMainFrame(),
                                        currentDate,
                                        "null",
                                        iconPath,
                                        AppConstants.REMOTE_TYPE_A
                                );
                                DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().insertRemoteA(remote);
                            }
                            // ActivityControlA receives only the name under which the rows were
                            // just inserted.
                            Intent control = new Intent(ActivityEdit.this, ActivityControlA.class);
                            control.putExtra(AppConstants.EXTRA_CONTROL_NAME, deviceName);
                            startActivity(control);
                        }
                    } else {
                        // Below the limit, the same copy loop runs with no premium check.
                        for (int i = 0; i < remoteDetails.size(); i++) {
                            ACDetail remote = new ACDetail(
                                    deviceName,
                                    remoteDetails.get(i).getButtonFragment(),
                                    remoteDetails.get(i).getBrand(),
                                    remoteDetails.get(i).getFrequency(),
                                    remoteDetails.get(i).getMainFrame(),
                                    currentDate,
                                    "null",
                                    iconPath,
                                    AppConstants.REMOTE_TYPE_A
                            );
                            DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().insertRemoteA(remote);
                        }
                        Intent control = new Intent(ActivityEdit.this, ActivityControlA.class);
                        control.putExtra(AppConstants.EXTRA_CONTROL_NAME, deviceName);
                        startActivity(control);
                    }
                }
            } else {
                // Save remote built from brand and position
                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String currentDate = dateFormat.format(Calendar.getInstance().getTime());
                String iconPath = String.valueOf(iconResId);

                if (isSavedRemote) {
                    // Update existing saved remote
                    DBSaveAc.getInstance(ActivityEdit.this)
                            .acSaveDAO()
                            .updateRemoteB(deviceId, deviceName, currentDate, iconPath);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(AppConstants.EXTRA_NEW_NAME, deviceName);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // Save remote details
                    deleteExistingRemote(deviceName);
                    // The type B remote is a single record carrying brand and position, not
                    // per-button rows.
                    pendingRemote = new ACDetailB(deviceName, brand, positionData, currentDate, "null", iconPath, AppConstants.REMOTE_TYPE_B);
                    int userAcCount = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListB().size();
                    int predefinedAcCount = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListA().size();

                    // The combined-count rule is the same as on the type A path; when the popup is
                    // shown, the pendingRemote built above is not inserted.
                    if (userAcCount + predefinedAcCount >= 2) {
                        if (!PremiumPrefs.isPremiumUser(this)) {
                            showShopPopup();
                        } else {
                            DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().insertRemoteB(pendingRemote);
                            Intent control = new Intent(ActivityEdit.this, ActivityControlB.class);
                            Bundle bundle = new Bundle();
                            // The control screen gets the whole record as a Parcelable under
                            // EXTRA_DEVICE rather than only a name.
                            bundle.putParcelable(AppConstants.EXTRA_DEVICE, pendingRemote);
                            control.putExtras(bundle);
                            startActivity(control);
                        }
                    } else {
                        DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().insertRemoteB(pendingRemote);
                        Intent control = new Intent(ActivityEdit.this, ActivityControlB.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(AppConstants.EXTRA_DEVICE, pendingRemote);
                        control.putExtras(bundle);
                        // Only this path, a new type B remote below the limit, can show an
                        // interstitial; when consent allows ads, the intent is handed to the ad
                        // helper instead of being started here.
                        if (consentHelper.canRequestAds(ActivityEdit.this)) {
                            InterstitialAdHelper.loadAndShowAd(ActivityEdit.this, control);
                        } else {
                            startActivity(control);
                        }
                    }
                }
            }
        });

        // Set up back button listener
        backButton.setOnClickListener(v -> {
            // finish() comes first, then overridePendingTransition sets the slide animation used
            // for leaving.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        // Set up clear text button
        clearButton.setOnClickListener((v) -> {
            // Hides the clear icon and empties the field; the watcher registered below sees this
            // setText like any other edit.
            clearButton.setVisibility(View.INVISIBLE);
            deviceNameInput.setText("");
        });

        // Watch text changes in the name field
        deviceNameInput.addTextChangedListener(new EditTextWatcher(this));
    }

    /**
     * Shows a non-cancelable dialog for the weekly plan, so back presses and outside taps do not
     * close it; only the close button or onEntitlementChanged dismisses it.
     */
    public final void showShopPopup() {
        shopDialog = new AlertDialog.Builder(this).create();
        shopDialog.setCancelable(false);
        shopDialog.show();

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_activity_shop_popup, null);

        ConstraintLayout buyButton = dialogLayout.findViewById(R.id.btnBuy);
        ImageView closeButton = dialogLayout.findViewById(R.id.button_close);
        TextView subsPriceText = dialogLayout.findViewById(R.id.subs_price);
        TextView labelBillingText = dialogLayout.findViewById(R.id.label_billing);

        // The price and billing period come from inherited helpers for weeklySubSku, the same
        // product the buy button purchases.
        subsPriceText.setText(getFormattedPrice(weeklySubSku));
        labelBillingText.setText(getBillingPeriod(weeklySubSku));

        // Animate buy button
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(buyButton, scaleX, scaleY);
        scaleAnimator.setDuration(666);
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnimator.start();

        // The custom layout is set on the dialog window after show(), replacing the content of the
        // empty dialog.
        shopDialog.getWindow().setContentView(dialogLayout);

        closeButton.setOnClickListener(v -> shopDialog.dismiss());
        // Tapping buy starts the inherited purchase flow; the popup stays open until
        // onEntitlementChanged runs or the user closes it.
        buyButton.setOnClickListener(v -> launchPurchaseFlow(weeklySubSku));
    }

    /**
     * Overrides the billing base hook. A premium user gets a recreated activity, which re-reads
     * the intent, and any shop popup is dismissed either way.
     */
    @Override
    public final void onEntitlementChanged() {
        if (PremiumPrefs.isPremiumUser(this)) {
            recreate();
        }
        if (shopDialog != null) {
            shopDialog.dismiss();
        }
    }

    /**
     * Removes at most one entry from each saved list whose name matches deviceName ignoring case,
     * deleting by the stored spelling; for example, typing "living room" removes a saved "Living
     * Room". The break stops after the first match in each list, so at most two deletions happen
     * in total.
     */
    public final void deleteExistingRemote(String deviceName) {
        List<AcSaved> predefinedRemotes = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListA();
        for (int i = 0; i < predefinedRemotes.size(); i++) {
            if (predefinedRemotes.get(i).getNameDevice().equalsIgnoreCase(deviceName)) {
                DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().deleteByNameA(predefinedRemotes.get(i).getNameDevice());
                break;
            }
        }

        List<AcSaved> userRemotes = DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().getSavedListB();
        for (int i = 0; i < userRemotes.size(); i++) {
            if (userRemotes.get(i).getNameDevice().equalsIgnoreCase(deviceName)) {
                DBSaveAc.getInstance(ActivityEdit.this).acSaveDAO().deleteByNameB(userRemotes.get(i).getNameDevice());
                break;
            }
        }
    }
}
