// Stand-in for Play Billing's internal list helper (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzan {
    // First element, or the default when the list is empty
    public static <T> T zza(List<? extends T> list, T defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }
}
