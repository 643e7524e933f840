// Stand-in for Play Billing's internal logging payload: API call succeeded (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzge {
    public int operation;
    public zzhb version;

    public static zzgd zzy() {
        return new zzgd();
    }
}
