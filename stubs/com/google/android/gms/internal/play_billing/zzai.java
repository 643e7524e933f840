// Stand-in for Play Billing's internal immutable list (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzai {
    // Immutable copy
    public static <E> List<E> zzj(List<? extends E> list) {
        return Collections.unmodifiableList(new ArrayList<E>(list));
    }

    // Empty immutable list
    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }
}
