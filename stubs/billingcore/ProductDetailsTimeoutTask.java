// Stand-in for Play Billing's product-details query timeout (not served by any registry); only the members this app calls.
package billingcore;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzai;

import products.ProductDetailsCallback;

public final class ProductDetailsTimeoutTask implements Runnable {
    public final BillingClientWrapper client;
    public final ProductDetailsCallback callback;

    public ProductDetailsTimeoutTask(BillingClientWrapper client, ProductDetailsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        BillingResult result = com.android.billingclient.api.b_2.k;
        // 24: timed out
        client.logApiFailure(BillingEventFactory.failure(24, 7, result));
        callback.onProductDetailsResult(result, zzai.zzk());
    }
}
