// Stand-in for Play Billing's internal logging-payload factory (not served by any registry); only the members this app calls.
package billingcore;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;

public final class BillingEventFactory {
    // Version recorded in each payload (PlayBillingActivity builds its own payloads with 10)
    public static int logVersion = 10;

    // Payload for a successful API call of the given operation
    public static zzge success(int operation) {
        zzgd event = zzge.zzy();
        event.zzm(operation);
        event.zzl(version());
        return event.zzf();
    }

    // Payload for a failed API call: why it failed, which operation, and the result handed to the app
    public static zzga failure(int reason, int operation, BillingResult result) {
        zzfz event = zzga.zzy();
        zzgg failure = zzgk.zzy();
        failure.zzn(result.a);
        failure.zzm(result.b);
        failure.zzo(reason);
        event.zzl(failure);
        event.zzn(operation);
        event.zzm(version());
        return event.zzf();
    }

    private static zzhb version() {
        zzgz version = zzhb.zzy();
        version.zzl(logVersion);
        return version.zzf();
    }
}
