// Stand-in for Play Billing's BillingClientStateListener (not served by any registry); only the members this app calls.
package billingcore;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {
    void onSetupFinished(BillingResult result);

    void onDisconnected();
}
