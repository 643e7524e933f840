/*
 * Shows the pending-purchase message as a short toast when run, with the billing activity as its
 * context; as a Runnable it can be queued on that activity's UI thread.
 */
package androidx.activity;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// The purchase is pending: tells the user.
public final class PurchasePendingToast implements Runnable {
    public final PlayBillingActivity activity;

    public PurchasePendingToast(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_purchase_pending, Toast.LENGTH_SHORT).show();
    }
}
