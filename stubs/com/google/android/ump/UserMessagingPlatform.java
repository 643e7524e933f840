// Stand-in for Google's User Messaging Platform SDK (not served); only what this app calls.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Entry point: the process-wide consent information and form loading. */
public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** One instance per application (so per process); its state lives in SharedPreferences. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        // a new application (e.g. the next Robolectric test) gets its own instance
        if (consentInformation == null || consentInformation.appContext != app) {
            consentInformation = new ConsentInformation(app);
        }
        return consentInformation;
    }

    /** Gives a form (posted) when the last info update made one available, else a FormError. */
    public static void loadConsentForm(Context context,
            final OnConsentFormLoadSuccessListener onSuccess,
            final OnConsentFormLoadFailureListener onFailure) {
        final ConsentInformation info = getConsentInformation(context);
        Handler main = new Handler(Looper.getMainLooper());
        if (info.isConsentFormAvailable()) {
            final ConsentForm form = new ConsentForm(info);
            main.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess.onConsentFormLoadSuccess(form);
                }
            });
        } else {
            final FormError error = new FormError(3, "No consent form is available; request a consent info update first");
            main.post(new Runnable() {
                @Override
                public void run() {
                    onFailure.onConsentFormLoadFailure(error);
                }
            });
        }
    }
}
