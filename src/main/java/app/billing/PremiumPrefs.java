/*
 * Stores the premium-user flag in the default shared preferences under the key IS_PREMIUM_USER.
 * The flag reads false until something writes it.
 */
package app.billing;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PremiumPrefs {
    public static boolean isPremiumUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_PREMIUM_USER", false);
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences update at once, so a
     * read right after this call sees the new value.
     */
    public static void setPremiumUser(Context context, boolean premiumUser) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("IS_PREMIUM_USER", premiumUser)
                .apply();
    }
}
