/*
 * Shows a short toast saying the restore found a subscription when run, with the billing activity
 * as its context; as a Runnable it can be queued on that activity's UI thread.
 */
package androidx.room;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// Restore found a subscription: tells the user.
public final class RestoreSuccessToast implements Runnable {
    public final PlayBillingActivity activity;

    public RestoreSuccessToast(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_restore_success, Toast.LENGTH_SHORT).show();
    }
}
