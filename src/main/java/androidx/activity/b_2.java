package androidx.activity;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// The purchase is pending: tells the user.
public final class b_2 implements Runnable {
    public final PlayBillingActivity activity;
    // Generated "which reaction" index, kept as given
    public final int which;

    public b_2(PlayBillingActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_purchase_pending, Toast.LENGTH_SHORT).show();
    }
}
