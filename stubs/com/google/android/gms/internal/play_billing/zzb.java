// Stand-in for Play Billing's internal logging and bundle helpers (not served by any registry); only the members this app calls.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    public static void zzj(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    // The response code a service bundle carries; ERROR (6) when the bundle or its code is missing
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        if (!bundle.containsKey("RESPONSE_CODE")) {
            zzk(tag, "No response code in the bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    // The debug message a service bundle carries; "" when missing
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
