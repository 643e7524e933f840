/*
 * Buy button of the main screen's subscription popup: it starts the purchase flow for the weekly
 * subscription, the same SKU whose price the popup shows.
 */
package app.click;

import android.view.View;

import app.billing.PlayBillingActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

public final class ShopBuyClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public ShopBuyClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchPurchaseFlow(PlayBillingActivity.weeklySubSku);
    }
}
