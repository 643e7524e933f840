/*
 * Builds the settings screen, a set of rows that each open some app action, and shows or hides
 * rows by premium and consent state. Five listener classes each serve two rows, and the int passed
 * to each constructor tells the two apart. Consent status comes from the Google User Messaging
 * Platform, and the GDPR row becomes visible only when consent has been obtained.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.billing.PremiumPrefs;
import app.click.MultiActionClickListener;
import app.click.SettingsClickListener;
import app.click.ShareOrLanguageClickListener;
import app.click.SettingsOptionClickListener;
import app.click.ShopNavClickListener;
import app.click.BaseActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentHelper;

import app.language.AppInitializer;

public class ActivitySettings extends BaseActivity {
    /**
     * Static, so every instance shares it and each onCreate replaces it; other classes can read it
     * without a reference to this activity.
     */
    public static ConsentInformation consentInfo;
    public RelativeLayout premiumRow;
    public RelativeLayout languageRow;
    public RelativeLayout irTestRow;
    public RelativeLayout feedbackRow;
    public RelativeLayout rateRow;
    public RelativeLayout shareRow;
    public RelativeLayout termsRow;
    public RelativeLayout gdprRow;
    public RelativeLayout subscriptionRow;
    public ImageView backButton;
    public ConsentHelper consentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_settings);
        // Obtained a ConsentInformation instance through the UserMessagingPlatform class.
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // Created ConsentHelper instance.
        consentHelper = new ConsentHelper();
        premiumRow = findViewById(R.id.rl_premium);
        languageRow = findViewById(R.id.rl_language);
        irTestRow = findViewById(R.id.rl_ir_test);
        feedbackRow = findViewById(R.id.rl_feedback);
        rateRow = findViewById(R.id.rl_rate_and_review);
        shareRow = findViewById(R.id.rl_share);
        termsRow = findViewById(R.id.rl_terms_of_use);
        gdprRow = findViewById(R.id.rl_manage_gdpr);
        subscriptionRow = findViewById(R.id.rl_manage_subs);
        backButton = findViewById(R.id.iv_back_main);
        // Premium users do not see the upgrade row; for other users it keeps the visibility set in
        // the layout.
        if (PremiumPrefs.isPremiumUser(this)) {
            premiumRow.setVisibility(View.GONE);
        }
        // The same listener class is used with index 0 here and index 1 for the terms row, so the
        // index picks the action.
        backButton.setOnClickListener(new SettingsClickListener(this, 0));
        premiumRow.setOnClickListener(new ShopNavClickListener(this, 0));
        rateRow.setOnClickListener(new MultiActionClickListener(this, 0));
        shareRow.setOnClickListener(new ShareOrLanguageClickListener(this, 0));
        feedbackRow.setOnClickListener(new SettingsOptionClickListener(this, 0));
        termsRow.setOnClickListener(new SettingsClickListener(this, 1));
        subscriptionRow.setOnClickListener(new ShopNavClickListener(this, 1));
        irTestRow.setOnClickListener(new MultiActionClickListener(this, 1));
        languageRow.setOnClickListener(new ShareOrLanguageClickListener(this, 1));
        gdprRow.setOnClickListener(new SettingsOptionClickListener(this, 1));
        // The GDPR row is made visible only for OBTAINED consent; for any other status it keeps
        // the visibility from the layout.
        if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            gdprRow.setVisibility(View.VISIBLE);
        }
    }
}
