// Stand-in for Play Billing's internal logging payload builder for zzga (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzfz {
    public final zzga message = new zzga();

    public void zzl(zzgg failure) {
        message.failure = failure.message;
    }

    public void zzn(int operation) {
        message.operation = operation;
    }

    public void zzm(zzhb version) {
        message.version = version;
    }

    public zzga zzf() {
        return message;
    }
}
