/*
 * Handles the consent form being closed: it logs any form error with its code and message, then
 * reads the consent status held in the shared ActivitySettings.consentInfo and logs when consent
 * was obtained.
 */
package app.click;

import android.util.Log;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ActivitySettings settings;

    public ConsentDismissListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A null error means the form closed without a failure, so only a non-null one is logged.
        if (formError != null) {
            Log.e("MAIN_TAG", "Consent form error: " + formError.getErrorCode() + " " + formError.getMessage());
        }
        if (ActivitySettings.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e("MAIN_TAG", "Consent obtained");
        }
    }
}
