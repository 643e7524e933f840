// Stand-in for Play Billing's product-details query call (not served by any registry); only the members this app calls.
// It would ask the Play service; the stand-in has no client for the service, so it reports the service as not
// connected and no details.
package billingcore;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzai;

import java.util.concurrent.Callable;

import products.ProductDetailsCallback;

public final class ProductDetailsQueryTask implements Callable<Void> {
    public final BillingClientWrapper client;
    public final ProductDetailsQuery query;
    public final ProductDetailsCallback callback;

    public ProductDetailsQueryTask(BillingClientWrapper client, ProductDetailsQuery query, ProductDetailsCallback callback) {
        this.client = client;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public Void call() {
        BillingResult result = com.android.billingclient.api.b_2.j;
        client.logApiFailure(BillingEventFactory.failure(2, 7, result));
        client.resultHandler().post(() -> callback.onProductDetailsResult(result, zzai.zzk()));
        return null;
    }
}
