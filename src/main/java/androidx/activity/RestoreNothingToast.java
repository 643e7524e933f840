/*
 * Shows a short toast saying the restore found no subscription when run, with the billing activity
 * as its context; as a Runnable it can be queued on that activity's UI thread.
 */
package androidx.activity;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// Restore found no subscription: tells the user.
public final class RestoreNothingToast implements Runnable {
    public final PlayBillingActivity activity;

    public RestoreNothingToast(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_restore_nothing, Toast.LENGTH_SHORT).show();
    }
}
