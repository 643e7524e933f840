/*
 * Shows the purchase-cancelled message as a short toast when run, with the billing activity as its
 * context; as a Runnable it can be queued on that activity's UI thread.
 */
package b0;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// The purchase was cancelled: tells the user.
public final class PurchaseCancelledToast implements Runnable {
    public final PlayBillingActivity activity;

    public PurchaseCancelledToast(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_purchase_cancelled, Toast.LENGTH_SHORT).show();
    }
}
