// Stand-in for Play Billing's internal logging payload: failure details (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzgk {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static zzgg zzy() {
        return new zzgg();
    }
}
