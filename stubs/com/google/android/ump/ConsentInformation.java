// Stand-in for Google's User Messaging Platform SDK (not served); only what this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent state of this install, kept in the app's SharedPreferences so it survives launches.
 * A fresh install is UNKNOWN; an info update turns UNKNOWN into REQUIRED and makes a form
 * available; a shown form ends as OBTAINED. Get it from UserMessagingPlatform.
 */
public class ConsentInformation {
    /** Status values. */
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final String PREFS = "ump_consent";
    static final String KEY_STATUS = "consent_status";
    static final String KEY_FORM_AVAILABLE = "form_available";

    final Context appContext;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    ConsentInformation(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return prefs.getBoolean(KEY_FORM_AVAILABLE, false);
    }

    /** Ads may be requested once consent is obtained or not required. */
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    /** Refreshes the state and reports on the main looper (always posted, never inline). */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onSuccess,
            final OnConsentInfoUpdateFailureListener onFailure) {
        if (activity == null || params == null) {
            final FormError error = new FormError(3, "Consent info update needs an activity and parameters");
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (onFailure != null) {
                        onFailure.onConsentInfoUpdateFailure(error);
                    }
                }
            });
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (getConsentStatus() == ConsentStatus.UNKNOWN) {
            editor.putInt(KEY_STATUS, ConsentStatus.REQUIRED);
        }
        // a form stays available so an obtained consent can be reviewed later
        editor.putBoolean(KEY_FORM_AVAILABLE, true);
        editor.apply();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (onSuccess != null) {
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            }
        });
    }

    // called by ConsentForm once the user has answered
    void markObtained() {
        prefs.edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).apply();
    }
}
