// Stand-in for Play Billing's internal logging payload: API call failed (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public zzgk failure;
    public int operation;
    public zzhb version;

    public static zzfz zzy() {
        return new zzfz();
    }
}
