/*
 * Callbacks that only write to the log. The two consent failure hooks log the FormError message at
 * error level under one tag. The static acknowledge hook logs the two fields of the billing result
 * at debug level. None of them retries anything or changes any state.
 */
package consent;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Logs a failed consent request or form load, and the result of acknowledging a purchase.
 */
public final class ConsentFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        Log.e("MAIN_TAG", "Consent form load failed: " + formError.getMessage());
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.e("MAIN_TAG", "Consent info update failed: " + formError.getMessage());
    }

    public static void onAcknowledgeResponse(BillingResult billingResult) {
        Log.d("PlayBillingHelper", "Acknowledge purchase: " + billingResult.a + " " + billingResult.b);
    }
}
