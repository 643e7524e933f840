// Stand-in for Play Billing's connection to the Play Store billing service (not served by any registry); only the
// members this app calls. The stand-in has no client for the service's interface, so even if a binding were made it
// reports BILLING_UNAVAILABLE and lets the binding go: the client never becomes ready.
package billingcore;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzb;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingClientWrapper client;
    public BillingStateListener listener;
    public boolean disconnected;

    public BillingServiceConnection(BillingClientWrapper client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.zzk("BillingClient", "Billing service connected, but the stand-in cannot talk to it.");
        BillingStateListener current;
        synchronized (lock) {
            current = disconnected ? null : listener;
        }
        client.clientState = 0;
        try {
            client.context.unbindService(this);
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Unable to unbind from service.", e);
        }
        BillingResult result = com.android.billingclient.api.b_2.c;
        // 42: bound, but the service cannot be used
        client.logApiFailure(BillingEventFactory.failure(42, 6, result));
        if (current != null) {
            current.onSetupFinished(result);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzk("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.clientState = 0;
        BillingStateListener current;
        synchronized (lock) {
            current = disconnected ? null : listener;
        }
        if (current != null) {
            current.onDisconnected();
        }
    }
}
