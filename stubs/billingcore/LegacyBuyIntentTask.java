// Stand-in for Play Billing's older buy-intent call (not served by any registry); only the members this app calls.
// It would ask the Play service for a buy intent; the stand-in has no client for the service, so it answers with a
// bundle saying the service is not connected, and no intent.
package billingcore;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class LegacyBuyIntentTask implements Callable<Bundle> {
    public final BillingClientWrapper client;
    public final String productId;
    public final String productType;

    public LegacyBuyIntentTask(BillingClientWrapper client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return BuyIntentTask.notConnected();
    }
}
