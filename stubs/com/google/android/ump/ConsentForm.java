// Stand-in for Google's User Messaging Platform SDK (not served); only what this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded consent form. Showing it stands for the user answering: the status becomes OBTAINED
 * and the dismissed listener is called (posted) with no error. A form can be shown once.
 */
public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation info;
    private boolean shown;

    ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        final FormError error;
        if (shown) {
            error = new FormError(3, "This consent form has already been shown");
        } else if (activity == null || activity.isFinishing()) {
            error = new FormError(3, "No activity to show the consent form in");
        } else {
            shown = true;
            info.markObtained();
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(error);
                }
            }
        });
    }
}
