/*
 * Shows the subscription offer screen and switches between a weekly plan with free trial and an
 * annual plan. The starting switch state comes from a JSON config in SharedPreferences. The switch
 * listener is attached only after that state is set, so setting the initial state does not refresh
 * the labels. Price and billing period labels are filled in when product details load, for the
 * plan that matches the switch at that moment, and again on each toggle. The screen closes itself
 * when the entitlement shows the user is premium.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.PlayBillingActivity;
import app.billing.PremiumPrefs;
import screens.ShopCloseClickListener;
import app.click.ShopNavClickListener;
import app.click.ShopPlanClickListener;
import screens.ShopTermsClickListener;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ConfigApp;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.language.AppInitializer;
import helpers.RestoreClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

import billingcore.ProductDetails;

/**
 * Gets its product data and the weeklySubSku and annualSubSku ids from PlayBillingActivity, and
 * listens to its own free trial switch.
 */
public class ActivityShop extends PlayBillingActivity implements CompoundButton.OnCheckedChangeListener {

    public ConstraintLayout buyButton;
    public TextView costLabel;
    public AppCompatImageButton closeButton;

    public AppCompatTextView trialText;
    public AppCompatTextView trialPriceText;
    public AppCompatTextView billingPeriodText;
    public AppCompatTextView freeTrialDetailsText;
    public AppCompatTextView termsText;
    public SwitchMaterial freeTrialSwitch;
    public AppCompatTextView restoreText;
    public AppCompatTextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);


        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));

        setContentView(R.layout.activity_subscription);

        if (getIntent() != null && getIntent().getAction() != null) {
            String action = getIntent().getAction();
        }

        buyButton = findViewById(R.id.btnBuy);
        costLabel = findViewById(R.id.label_cost_1);
        closeButton = findViewById(R.id.imageButtonClose);

        trialText = findViewById(R.id.tvTrial);
        trialPriceText = findViewById(R.id.tvTrialPrice);
        billingPeriodText = findViewById(R.id.tvBillingPeriod);

        freeTrialDetailsText = findViewById(R.id.tvFTDetails);
        termsText = findViewById(R.id.tvTermsOfUse);
        AppCompatTextView priceText = findViewById(R.id.tvPrice);
        restoreText = findViewById(R.id.tvRestoreSub);
        privacyText = findViewById(R.id.tvPrivacyPolicy);
        freeTrialSwitch = findViewById(R.id.switchFreeTrial);


        // Scales the buy button to 1.1 times and back, 666 ms each way, forever, because REVERSE
        // mode plays it back and forth.
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(buyButton, scaleXValuesHolder, scaleYValuesHolder);
        scaleAnimator.setDuration(666);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.start();

        Gson jsonMapper = new Gson();
        // The config is a JSON array stored under "config" in the "config_app" preferences; a
        // missing key gives an empty string.
        SharedPreferences sp = this.getSharedPreferences("config_app", Context.MODE_PRIVATE);
        String jsonString = sp.getString("config", "");
        List<ConfigApp> configAppList = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray arr = new JSONArray(jsonString);
                for (int i = 0; i < arr.length(); i++) {
                    String json = arr.getJSONObject(i).toString();
                    // Each array entry is mapped to ConfigApp with Gson; only the first entry's
                    // trial field is used below.
                    ConfigApp configApp = (ConfigApp) jsonMapper.fromJson(json, ConfigApp.class);
                    configAppList.add(configApp);
                }
                // The trial switch starts on when the array is empty or the first entry has trial
                // set, and off only when that flag is false; if the JSON does not parse, the catch
                // leaves the switch as the layout set it.
                if (configAppList.isEmpty())
                    freeTrialSwitch.setChecked(true);
                else if (configAppList.get(0).trial)
                    freeTrialSwitch.setChecked(true);
                else freeTrialSwitch.setChecked(false);
            } catch (JSONException ignored) {
            }
        } else
            freeTrialSwitch.setChecked(true);

        restoreText.setOnClickListener(new RestoreClickListener(this));
        // Attached after the initial setChecked calls so those calls do not trigger
        // onCheckedChanged; from here on each toggle updates the labels.
        freeTrialSwitch.setOnCheckedChangeListener(ActivityShop.this);

        // Buy, close, privacy and terms each get their own listener; ShopNavClickListener uses
        // index 2 here, and the settings screen uses indexes 0 and 1.
        buyButton.setOnClickListener(new ShopPlanClickListener(this));
        closeButton.setOnClickListener(new ShopCloseClickListener(this));
        privacyText.setOnClickListener(new ShopNavClickListener(this, 2));
        termsText.setOnClickListener(new ShopTermsClickListener(this));
    }


    /**
     * Maps a billing period code to a localized label; only P1W, P1M, P3M, P6M and P1Y are known,
     * and any other code gives an empty string.
     */
    private String formatPeriod(String period) {
        String localPeriod;
        switch (period) {
            case "P1W":
                localPeriod = getResources().getString(R.string.week);
                break;
            case "P1M":
                localPeriod = getResources().getString(R.string.one_month);
                break;
            case "P3M":
                localPeriod = getResources().getString(R.string.three_month);
                break;
            case "P6M":
                localPeriod = getResources().getString(R.string.six_month);
                break;
            case "P1Y":
                localPeriod = getResources().getString(R.string.year);
                break;
            default:
                localPeriod = "";
        }
        return localPeriod;
    }

    @Override
    public void onProductDetailsLoaded(HashMap<String, ProductDetails> productMap) {
        // Reads the switch at load time: on shows the weekly plan, off shows the annual plan.
        if (freeTrialSwitch.isChecked()) {
            ProductDetails product = productMap.get(weeklySubSku);
            //noinspection ConstantConditions
            List<ProductDetails.SubscriptionOffer> offerList = product.subscriptionOffers;
            //noinspection ConstantConditions
            List<ProductDetails.PricingPhase> pricingList = offerList.get(0).pricingPhases.phaseList;
            // With one pricing phase, the price and period come from phase 0; with two or more,
            // they come from phase 1, e.g. a list of [phase 0, phase 1] shows phase 1's price.
            if (pricingList.size() < 2) {
                String getTextPrice = String.format(getResources().getString(R.string.then_weekly), productMap.get(weeklySubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(0).formattedPrice);
                trialPriceText.setText(getTextPrice);
                //noinspection ConstantConditions
                String getPeriodPrice = productMap.get(weeklySubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(0).billingPeriod;
                billingPeriodText.setText(formatPeriod(getPeriodPrice));
            } else {
                String getTextPrice = String.format(getResources().getString(R.string.then_weekly), productMap.get(weeklySubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(1).formattedPrice);
                trialPriceText.setText(getTextPrice);
                //noinspection ConstantConditions
                String getPeriodPrice = productMap.get(weeklySubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(1).billingPeriod;
                billingPeriodText.setText(formatPeriod(getPeriodPrice));
            }
        } else {
            // Same choice of phase as for the weekly plan, but formatted with the only_price text.
            ProductDetails product = productMap.get(annualSubSku);
            //noinspection ConstantConditions
            List<ProductDetails.SubscriptionOffer> offerList = product.subscriptionOffers;
            //noinspection ConstantConditions
            List<ProductDetails.PricingPhase> pricingList = offerList.get(0).pricingPhases.phaseList;
            if (pricingList.size() < 2) {
                String getTextPrice = String.format(getResources().getString(R.string.only_price), productMap.get(annualSubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(0).formattedPrice);
                trialPriceText.setText(getTextPrice);
                //noinspection ConstantConditions
                String getPeriodPrice = productMap.get(annualSubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(0).billingPeriod;
                billingPeriodText.setText(formatPeriod(getPeriodPrice));
            } else {
                String getTextPrice = String.format(getResources().getString(R.string.only_price), productMap.get(annualSubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(1).formattedPrice);
                trialPriceText.setText(getTextPrice);
                //noinspection ConstantConditions
                String getPeriodPrice = productMap.get(annualSubSku).subscriptionOffers.get(0).pricingPhases.phaseList.get(1).billingPeriod;
                billingPeriodText.setText(formatPeriod(getPeriodPrice));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked selects the weekly plan: the trial label is shown and the button reads as a free
        // trial start; unchecked selects the annual plan, hides the trial label and uses the
        // continue text.
        if (b) {
            // Uses the inherited getFormattedPrice and getBillingPeriod helpers for the SKU
            // instead of a product map passed in.
            String tempString = String.format(getResources().getString(R.string.then_weekly), getFormattedPrice(weeklySubSku));
            trialPriceText.setText(tempString);
            billingPeriodText.setText(getBillingPeriod(weeklySubSku));
            trialText.setVisibility(View.VISIBLE);
            freeTrialDetailsText.setText(getResources().getString(R.string.free_trial_enabled));
            costLabel.setText(getResources().getString(R.string.start_free_trial_btn));
        } else {
            String tempString = String.format(getResources().getString(R.string.only_price), getFormattedPrice(annualSubSku));
            trialPriceText.setText(tempString);
            billingPeriodText.setText(getBillingPeriod(annualSubSku));
            trialText.setVisibility(View.GONE);
            freeTrialDetailsText.setText(getResources().getString(R.string.enable_free_trial));
            costLabel.setText(getResources().getString(R.string.continue_btn));
        }

    }

    @Override
    public void onEntitlementChanged() {
        if (PremiumPrefs.isPremiumUser(this))
            finish();
    }


}
