package app.splash;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

/**
 * Shows the loaded consent form while consent is required; the start goes on once it is
 * dismissed, or at once when no consent is required.
 */
public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ActivitySplash splash;
    public final Activity activity;

    public ConsentFormListener(ActivitySplash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        if (ActivitySplash.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity, formError -> splash.continueStart());
        } else {
            splash.continueStart();
        }
    }
}
