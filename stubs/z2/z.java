// Stand-in for Play Billing's acknowledge-purchase timeout (not served by any registry); only the members this app calls.
package z2;

import billingcore.BillingClientWrapper;
import billingcore.BillingEventFactory;

import com.android.billingclient.api.BillingResult;

import consent.ConsentFailureListener;

public final class z implements Runnable {
    public final BillingClientWrapper client;
    public final ConsentFailureListener listener;

    public z(BillingClientWrapper client, ConsentFailureListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResult result = com.android.billingclient.api.b_2.k;
        // 24: timed out
        client.logApiFailure(BillingEventFactory.failure(24, 3, result));
        ConsentFailureListener.onAcknowledgeResponse(result);
    }
}
