// Stand-in for Play Billing's purchases query timeout (not served by any registry); only the members this app calls.
package billingcore;

import app.billing.PurchaseQueryListener;

import com.google.android.gms.internal.play_billing.zzai;

public final class PurchasesTimeoutTask implements Runnable {
    public final BillingClientWrapper client;
    public final PurchaseQueryListener listener;
    // Generated "which task" index, kept as given
    public final int which;

    public PurchasesTimeoutTask(BillingClientWrapper client, PurchaseQueryListener listener, int which) {
        this.client = client;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void run() {
        // 24: timed out
        client.logApiFailure(BillingEventFactory.failure(24, 9, com.android.billingclient.api.b_2.k));
        listener.onQueryPurchasesResponse(zzai.zzk());
    }
}
