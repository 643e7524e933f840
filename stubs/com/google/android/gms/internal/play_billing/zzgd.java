// Stand-in for Play Billing's internal logging payload builder for zzge (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzgd {
    public final zzge message = new zzge();

    public void zzm(int operation) {
        message.operation = operation;
    }

    public void zzl(zzhb version) {
        message.version = version;
    }

    public zzge zzf() {
        return message;
    }
}
