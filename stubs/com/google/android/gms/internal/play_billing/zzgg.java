// Stand-in for Play Billing's internal logging payload builder for zzgk (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzgg {
    public final zzgk message = new zzgk();

    public void zzn(int responseCode) {
        message.responseCode = responseCode;
    }

    public void zzm(String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public void zzo(int reason) {
        message.reason = reason;
    }
}
