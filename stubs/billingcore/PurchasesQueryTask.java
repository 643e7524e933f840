// Stand-in for Play Billing's purchases query call (not served by any registry); only the members this app calls.
// It would ask the Play service; the stand-in has no client for the service, so it reports no purchases.
package billingcore;

import app.billing.PurchaseQueryListener;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.concurrent.Callable;

public final class PurchasesQueryTask implements Callable<Void> {
    public final BillingClientWrapper client;
    public final String productType;
    public final PurchaseQueryListener listener;

    public PurchasesQueryTask(BillingClientWrapper client, String productType, PurchaseQueryListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.logApiFailure(BillingEventFactory.failure(2, 9, com.android.billingclient.api.b_2.j));
        client.resultHandler().post(() -> listener.onQueryPurchasesResponse(zzai.zzk()));
        return null;
    }
}
