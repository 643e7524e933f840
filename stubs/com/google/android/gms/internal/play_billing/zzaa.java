// Stand-in for Play Billing's internal precondition helper (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    // Null check
    public static void zzc(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
