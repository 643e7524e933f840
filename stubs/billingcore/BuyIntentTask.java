// Stand-in for Play Billing's buy-intent call (not served by any registry); only the members this app calls.
// It would ask the Play service for a buy intent; the stand-in has no client for the service, so it answers with a
// bundle saying the service is not connected, and no intent.
package billingcore;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    public final BillingClientWrapper client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final PurchaseFlowParams params;
    public final Bundle extraParams;

    public BuyIntentTask(BillingClientWrapper client, int apiVersion, String productId, String productType, PurchaseFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return notConnected();
    }

    // The answer of a buy-intent call while no service is connected
    public static Bundle notConnected() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", com.android.billingclient.api.b_2.j.a);
        bundle.putString("DEBUG_MESSAGE", com.android.billingclient.api.b_2.j.b);
        return bundle;
    }
}
