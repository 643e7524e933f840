/*
 * This launcher screen asks the User Messaging Platform to refresh the consent status and keeps
 * the ConsentInformation in a static field. If the refresh succeeds, control passes to
 * ConsentLoadListener. If it fails, the error callback calls continueStart, which runs SplashTask
 * on a background thread.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import app.click.BaseActivity;
import app.click.ConsentLoadListener;
import app.click.SplashTask;
import app.language.AppInitializer;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.Executors;

/**
 * Launcher screen: asks for consent, then SplashTask seeds the data and opens the next screen.
 */
public class ActivitySplash extends BaseActivity {
    /**
     * The field is static, so it outlives this activity instance; each onCreate replaces it.
     */
    public static ConsentInformation consentInfo;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.pb_loader);
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // A failed request does not block the start.
        consentInfo.requestConsentInfoUpdate(this, params, new ConsentLoadListener(this, this), formError -> continueStart());
    }

    public final void continueStart() {
        // Each call creates a fresh single-thread executor, so SplashTask runs off the UI thread.
        Executors.newSingleThreadExecutor().execute(new SplashTask(this));
    }
}
