// Stand-in for Play Billing's internal logging payload builder for zzhb (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzgz {
    public final zzhb message = new zzhb();

    public void zzl(int version) {
        message.version = version;
    }

    public zzhb zzf() {
        return message;
    }
}
