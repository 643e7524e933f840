package helpers;

import android.view.View;

import app.billing.PlayBillingActivity;

// "Restore purchases": queries the purchases and tells the user what was found.
public final class RestoreClickListener implements View.OnClickListener {
    public final PlayBillingActivity activity;

    public RestoreClickListener(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.queryPurchases(true);
    }
}
