// Stand-in for Play Billing's acknowledge-purchase call (not served by any registry); only the members this app calls.
// It would ask the Play service to acknowledge; the stand-in has no client for the service, so it reports the service
// as not connected.
package z2;

import billingcore.BillingClientWrapper;
import billingcore.BillingEventFactory;

import com.android.billingclient.api.BillingResult;

import consent.ConsentFailureListener;

import java.util.concurrent.Callable;

public final class y_2 implements Callable<Void> {
    public final BillingClientWrapper client;
    public final a_2 params;
    public final ConsentFailureListener listener;

    public y_2(BillingClientWrapper client, a_2 params, ConsentFailureListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = com.android.billingclient.api.b_2.j;
        client.logApiFailure(BillingEventFactory.failure(2, 3, result));
        client.resultHandler().post(() -> ConsentFailureListener.onAcknowledgeResponse(result));
        return null;
    }
}
