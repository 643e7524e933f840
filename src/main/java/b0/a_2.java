package b0;

import android.widget.Toast;

import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

// The purchase was cancelled: tells the user.
public final class a_2 implements Runnable {
    public final PlayBillingActivity activity;
    // Generated "which reaction" index, kept as given
    public final int which;

    public a_2(PlayBillingActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.text_purchase_cancelled, Toast.LENGTH_SHORT).show();
    }
}
