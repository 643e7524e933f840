// Stand-in for Play Billing's internal logging payload: version info (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzhb {
    public int version;

    public static zzgz zzy() {
        return new zzgz();
    }
}
