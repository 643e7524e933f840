/*
 * Shows a searchable list of AC brands and a button that reports whether the device has an
 * infrared emitter. onCreate binds the views, gives the adapter the shared BrandLists.brandNames
 * list, and attaches a scroll listener and a search text watcher that each receive this activity.
 * The IR test dialog is built again on every tap, so it holds no state between taps. All other
 * behaviour lives in the callback and listener objects created here.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.BrandLists;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

import app.adapters.BrandAdapter;
import app.ads.ListDividerDecoration;
import app.click.BaseActivity;
import app.click.DialogCloseListener;
import app.click.PickAcCallback;
import app.click.PickAcScrollListener;
import screens.SearchTextWatcher;

import app.language.AppInitializer;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityPickAC extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public EditText searchInput;
    public IndexFastScrollRecyclerView brandList;
    public BrandAdapter brandAdapter;
    public ImageView backButton;
    public ImageView testIrButton;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_select_ac);
        searchInput = findViewById(R.id.et_search_brand);
        brandList = findViewById(R.id.rv_brand);
        LinearLayout searchBar = findViewById(R.id.ll_contain_search);
        backButton = findViewById(R.id.iv_back_main);
        testIrButton = findViewById(R.id.iv_test_ir);
        Toolbar toolbar = findViewById(R.id.tb_select_ac);
        // If BrandLists.brandNames is null, the adapter gets an empty list, so the screen opens with no rows
        // instead of failing.
        ArrayList<String> brandNames = BrandLists.brandNames != null ? BrandLists.brandNames : new ArrayList<>();
        Context context = this;
        // The adapter holds the brand list and a PickAcCallback that wraps this activity, so any
        // reaction to a picked row runs through that callback.
        brandAdapter = new BrandAdapter(new PickAcCallback(this), brandNames, context);
        // A vertical, non-reversed layout, so rows appear top to bottom in the order of
        // brandNames.
        LinearLayoutManager listAcLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(this);
        brandList.setLayoutManager(listAcLayoutManager);
        brandList.addItemDecoration(listDividerDecoration);
        brandList.setAdapter(brandAdapter);
        // Styles the alphabet index bar beside the list: small text, no letter preview, no outer
        // margin and no stroke; the colour setters receive colour resource ids as they stand.
        brandList.setIndexTextSize(8);
        brandList.setPreviewVisibility(false);
        brandList.setIndexBarTextColor(R.color.alphabet);
        brandList.setIndexBarColor(R.color.bg_main);
        brandList.setIndexbarHighLightTextColor(R.color.white);
        brandList.setIndexbarMargin(0.0f);
        brandList.setIndexBarStrokeVisibility(false);
        // The scroll listener and the search watcher each get this activity, so they can reach the
        // public searchInput, brandList and brandAdapter fields.
        brandList.addOnScrollListener(new PickAcScrollListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        backButton.setOnClickListener(v -> {
            // To close the current activity
            finish();
            // Called right after finish() so this activity closes with the slide animation instead
            // of the default one.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        testIrButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_ir_test, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            //set on dialog background transparent
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window features must be requested before the dialog is shown, so this comes before
            // show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching the area outside the dialog does not close it
            dialog.setCanceledOnTouchOutside(false);
            ImageButton imageButtonClose = view.findViewById(R.id.ib_close_ir_test);
            imageButtonClose.setOnClickListener(new DialogCloseListener(dialog));
            TextView tvResult = view.findViewById(R.id.tvTestResult);
            LinearLayout llTitle = view.findViewById(R.id.ll_contain_title);
            ImageView ivResult = view.findViewById(R.id.iv_ir_result);
            // getSystemService can return null when the device has no IR service; the null check
            // below then counts as no emitter rather than throwing.
            ConsumerIrManager cim = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
            boolean isIRBlasterAvailable = cim != null && cim.hasIrEmitter();
            if (isIRBlasterAvailable) {
                tvResult.setText(R.string.text_support_ir);
                ivResult.setImageResource(R.drawable.ir_ok);
            } else {
                tvResult.setText(R.string.text_not_sp_ir);
                ivResult.setImageResource(R.drawable.ir_no);
            }
            dialog.show();
            // The width is set after show() so the dialog's own layout pass does not replace it;
            // at 1080 px screen width the dialog is (int) (1080 * 0.75) = 810 px wide.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
            window.setAttributes(lp);
        });
    }
}
