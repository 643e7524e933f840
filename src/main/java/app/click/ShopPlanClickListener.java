/*
 * Purchase button on the shop screen, which picks the plan from the free-trial switch: checked
 * buys the weekly subscription, unchecked the annual one.
 */
package app.click;

import android.view.View;

import app.billing.PlayBillingActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;

public final class ShopPlanClickListener implements View.OnClickListener {
    public final ActivityShop shop;

    public ShopPlanClickListener(ActivityShop acShop) {
        shop = acShop;
    }

    @Override
    public final void onClick(View v) {
        // The switch is read at click time, so its state at the tap decides the SKU.
        if (shop.freeTrialSwitch.isChecked()) {
            shop.launchPurchaseFlow(PlayBillingActivity.weeklySubSku);
        } else {
            shop.launchPurchaseFlow(PlayBillingActivity.annualSubSku);
        }
    }
}
