package helpers;

import android.view.View;

import app.billing.PlayBillingActivity;

// "Restore purchases": queries the purchases and tells the user what was found.
public final class RestoreClickListener implements View.OnClickListener {
    public final PlayBillingActivity activity;
    // Generated "which listener" index, kept as given
    public final int mode;

    public RestoreClickListener(PlayBillingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.queryPurchases(true);
    }
}
