/*
 * Shows the AC remotes of one brand as swipeable pages with tabs and sends their power codes by
 * infrared. onCreate reads the brand from the intent and picks one of two sources: remote ids from
 * BrandLists for brands marked with SPECIAL_SUFFIX, or a JSON asset for any other brand. The
 * choice is stored in the static AppConstants.useJsonRemotes, and sendIrSignal reads it later to
 * decide between a database lookup and the parsed JSON. onCreate also stores the IR manager in
 * AppConstants.irManager. The pager adapter, tab configurator and tab listener each receive this
 * activity and reach its public fields.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.BrandLists;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.PowerTestAdapter;
import app.click.BaseActivity;
import app.click.DialogDismissListener;
import app.click.PowerActivityCallback;
import app.click.PowerPagerCallback;
import app.click.PowerTabConfigurator;
import app.click.PowerTabSelectListener;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.constants.AppConstants;

import app.language.AppInitializer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPower extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts as an empty array, so a missing or unparsable asset leaves zero remotes instead of a
     * null array.
     */
    public JSONArray remoteJson = new JSONArray();
    public ArrayList<String> remoteIds;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public PowerTestAdapter pagerAdapter;
    /**
     * Holds the id of the remote currently in focus; it stays empty when the brand has no remotes.
     */
    public String selectedId = "";
    public FirebaseAnalytics analytics;
    public ImageView backButton;
    public ImageView testIrButton;
    public Vibrator vibrator;
    /**
     * Both positions start at tab 0; the tab and pager callbacks that get this activity can read
     * and change them.
     */
    public int tabPosition = DEFAULT_VALUE, lastPosition = DEFAULT_VALUE;

    /**
     * Builds a new IR test dialog on each call. The close button uses a DialogDismissListener, and
     * the dialog reports whether an emitter is present.
     */
    public static void showIrTestDialog(ActivityPower activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ir_test, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        //set on dialog background transparent
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before show(), because window features cannot be requested once the dialog's
        // content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching the area outside the dialog does not close it
        dialog.setCanceledOnTouchOutside(false);
        ImageButton imageButtonClose = view.findViewById(R.id.ib_close_ir_test);
        imageButtonClose.setOnClickListener(new DialogDismissListener(dialog));
        TextView tvResult = view.findViewById(R.id.tvTestResult);
        LinearLayout llTitle = view.findViewById(R.id.ll_contain_title);
        ImageView ivResult = view.findViewById(R.id.iv_ir_result);
        // A null IR service is handled as no emitter, so the dialog still opens on devices without
        // IR hardware.
        ConsumerIrManager cim = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        boolean isIRBlasterAvailable = cim != null && cim.hasIrEmitter();
        if (isIRBlasterAvailable) {
            tvResult.setText(R.string.text_support_ir);
            ivResult.setImageResource(R.drawable.ir_ok);
        } else {
            tvResult.setText(R.string.text_not_sp_ir);
            ivResult.setImageResource(R.drawable.ir_no);
        }
        dialog.show();
        // Width is applied after show() so the dialog's layout does not replace it; at 720 px
        // screen width this gives 540 px.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f);
        window.setAttributes(lp);
    }

    /**
     * Sends one test code. remoteId and altButtonName are used only on the database path, and
     * jsonRemote only on the JSON path. Failures are printed and nothing is sent.
     */
    public void sendIrSignal(String buttonName, String altButtonName, JSONObject jsonRemote, String remoteId) {
        // This flag is set by onCreate, so the path chosen depends on the brand this screen was
        // opened with.
        if (!AppConstants.useJsonRemotes) {
            try {
                ACDetail detail;
                if ((detail = DBHelper.getInstance(this).getACDetail(remoteId, buttonName, altButtonName)) != null) {
                    // The frequency is stored as text; a value that is not a number throws
                    // NumberFormatException, which the catch below prints.
                    int frequency = Integer.parseInt(detail.getFrequency());
                    int[] mainFramePattern = AppConstants.toPattern(detail.getMainFrame());
                    // The send is skipped when there is no IR manager or no emitter, so calling
                    // this on hardware without IR does nothing.
                    if (AppConstants.irManager != null && AppConstants.irManager.hasIrEmitter()) {
                        AppConstants.irManager.transmit(frequency, mainFramePattern);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                // If buttonName is not a key in the remote, the code under defaultCodeKey is sent. If
                // neither key exists, getString throws JSONException.
                String result = jsonRemote.getString(jsonRemote.has(buttonName) ? buttonName : AppConstants.defaultCodeKey);
                // The whole remote object goes along with the code string, so transmitCode can
                // read other keys from it.
                AppConstants.transmitCode(result, jsonRemote);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_power);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        remoteIds = new ArrayList<>();
        tabLayout = findViewById(R.id.tl_device);
        viewPager = findViewById(R.id.vp2_power);
        backButton = findViewById(R.id.iv_back_select);
        testIrButton = findViewById(R.id.iv_test_ir);
        Toolbar toolbar = findViewById(R.id.tb_power);
        // Reset on every create because the flag is static and may still hold the value from the
        // last brand shown.
        AppConstants.useJsonRemotes = false;
        // Stored statically so that sendIrSignal can transmit without holding a reference to this
        // activity.
        AppConstants.irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        Intent intent = getIntent();
        String brand = intent != null ? intent.getStringExtra(AppConstants.brandExtraKey) : "";
        ArrayList<String> validKeys = new ArrayList<>();
        // A brand containing SPECIAL_SUFFIX uses the database ids. Any other brand is read from an
        // asset, e.g. "ABC" loads "remotes/ac/abc".
        if (Objects.requireNonNull(brand).contains(AppConstants.SPECIAL_SUFFIX)) {
            validKeys = BrandLists.remoteIds;
        } else {
            AppConstants.useJsonRemotes = true;
            // Asset names use the lower-cased brand, so the brand text must match the asset file
            // name apart from case.
            String jsonData = AppConstants.readAsset(this, "remotes/ac/" + brand.toLowerCase());
            if (jsonData != null) {
                try {
                    remoteJson = new JSONArray(jsonData);
                    for (int k = 0; k < remoteJson.length(); k++) {
                        // Each array element k must be an object whose key is the index as text,
                        // e.g. element 0 is {"0": {"id": ...}}; any other shape throws
                        // JSONException, which ends the loop and keeps only the ids read so far.
                        String id = remoteJson.getJSONObject(k).getJSONObject(String.valueOf(k)).getString("id");
                        validKeys.add(id);
                        validKeys.add(id);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
        // A null or empty key list leaves selectedId empty instead of reading from the list.
        selectedId = validKeys == null || validKeys.isEmpty() ? "" : validKeys.get(1);
        remoteIds = validKeys;
        analytics = FirebaseAnalytics.getInstance(this);
        // The adapter is built with two callbacks that wrap this activity, so its page events
        // reach this activity's fields and methods.
        pagerAdapter = new PowerTestAdapter(new PowerActivityCallback(this), new PowerPagerCallback(this));
        // View pager implementation
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 20 pages on each side of the current one alive, so pages already built are
        // not recreated while the user swipes.
        viewPager.setOffscreenPageLimit(20);
        // The adapter is given the list object itself, not a copy, and is then told to redraw.
        pagerAdapter.items = remoteIds;
        pagerAdapter.notifyDataSetChanged();
        // The mediator requires the pager to have an adapter before attach(), so this must come
        // after setAdapter; the configurator sets up each tab.
        new TabLayoutMediator(tabLayout, viewPager, new PowerTabConfigurator(this)).attach();
        // OnTabSelectedListener - This function used to handle the tab selection
        tabLayout.addOnTabSelectedListener(new PowerTabSelectListener(this));
        backButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        // Uses the shared static dialog builder with this activity as its context.
        testIrButton.setOnClickListener(v -> showIrTestDialog(this));
    }
}
