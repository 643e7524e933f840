/*
 * Handles the purchase list returned by a purchase query and updates the user's entitlements from
 * it. Each purchase that is both purchased and acknowledged is passed to the activity's
 * handlePurchase. An empty list clears the premium flag and tells the activity its entitlement
 * changed. When notifyUi is true, a restore toast is shown on the UI thread in either case.
 */
package app.billing;

import android.util.Log;

import androidx.activity.RestoreNothingToast;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryListener {
    public final boolean notifyUi;
    public final PlayBillingActivity activity;

    public final void onQueryPurchasesResponse(List list) {
        PlayBillingActivity billingActivity2 = this.activity;
        billingActivity2.getClass();
        StringBuilder builder = new StringBuilder("queryPurchasesAsync");
        builder.append(list);
        Log.d("PlayBillingHelper", builder.toString());
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // State 1 is the purchased state. An unacknowledged purchase is skipped here, so
                // this path never grants or restores it.
                if (purchase.getPurchaseState() == 1 && purchase.isAcknowledged()) {
                    billingActivity2.handlePurchase(purchase);
                    if (this.notifyUi) {
                        // A success toast is posted once for each matching purchase, so two owned
                        // purchases show it twice.
                        billingActivity2.runOnUiThread(new androidx.room.RestoreSuccessToast(billingActivity2));
                    }
                }
                purchase.isAutoRenewing();
            }
        } else {
            Log.d("PlayBillingHelper", "Empty queryPurchasesAsync: Removing entitlements");
            // An empty result is taken as "owns nothing", so a premium flag set earlier is reset
            // to false here.
            PremiumPrefs.setPremiumUser(billingActivity2, false);
            Log.d("PlayBillingHelper", "removeEntitlements");
            // The flag is written before this call, so the activity reads the updated value when
            // it refreshes.
            billingActivity2.onEntitlementChanged();
            if (this.notifyUi) {
                billingActivity2.runOnUiThread(new RestoreNothingToast(billingActivity2));
            }
        }
    }

    public PurchaseQueryListener(PlayBillingActivity activity, boolean notifyUi) {
        this.activity = activity;
        this.notifyUi = notifyUi;
    }
}
