// Stand-in for Play Billing's purchases broadcast manager (not served by any registry); only the members this app calls.
// It holds the app's purchases-updated listener. Its receivers are never registered here: without the Play service no
// purchase result is ever broadcast.
package billingcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.PurchaseUpdateListener;

import com.google.android.gms.internal.play_billing.zzb;

public final class BroadcastManager {
    public final Context context;
    public final PurchaseUpdateListener purchasesListener;
    public final Receiver purchasesReceiver = new Receiver();
    public final Receiver alternativeReceiver = new Receiver();

    public BroadcastManager(Context context, PurchaseUpdateListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public static final class Receiver extends BroadcastReceiver {
        public boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            zzb.zzk("BillingBroadcastManager", "Ignoring broadcast: the stand-in reads no purchase results.");
        }

        public void unregister(Context context) {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }
    }
}
