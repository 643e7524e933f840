/*
 * Routes consent SDK callbacks back to the screen that started them. After a consent info update
 * on the splash screen, it either loads the consent form or, when none is available, continues the
 * splash work on a background executor. After a form has loaded on the settings screen, it shows
 * the form with a ConsentDismissListener. Each callback casts host to a different screen, so the
 * host type decides which callback may arrive.
 */
package app.click;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.Executors;

public final class ConsentLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final BaseActivity host;
    public final Activity activity;

    public ConsentLoadListener(BaseActivity host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // This cast requires the host to be the settings screen; any other host throws a
        // ClassCastException here.
        ActivitySettings settings = (ActivitySettings) host;
        consentForm.show(activity, new ConsentDismissListener(settings));
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ActivitySplash splash = (ActivitySplash) host;
        if (ActivitySplash.consentInfo.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(this.activity, new app.splash.ConsentFormListener(splash, this.activity), new consent.ConsentFailureListener());
            // The consent preference is written as soon as a form is available and loading starts,
            // before the user answers it.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(splash).edit();
            editor.putString("GDPR_Consent", "consentGiven");
            editor.apply();
        } else {
            // Without a form, the splash flow goes on directly through a new single-thread
            // executor.
            Executors.newSingleThreadExecutor().execute(new SplashTask(splash));
            Log.e("SPLASH_TAG", "Consent form is not available.");
        }
    }
}
