/*
 * Every answer here comes from one default-preferences string: consent counts as given only when
 * GDPR_Consent equals "consentGiven". canRequestAds and getConsentStatus both follow from that
 * single check.
 */
package consent;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentStatus;

/**
 * Reads the consent flag that the consent listeners store ("GDPR_Consent" = "consentGiven").
 */
public final class ConsentHelper {
    public static boolean isConsentGiven(Context context) {
        // Calling equals on the literal tolerates a missing key, which reads as "" and gives
        // false.
        return "consentGiven".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("GDPR_Consent", ""));
    }

    public static boolean canRequestAds(Context context) {
        return isConsentGiven(context);
    }

    public static ConsentStatus getConsentStatus(Context context) {
        // NON_PERSONALIZED is never returned; anything other than given consent maps to UNKNOWN.
        return isConsentGiven(context) ? ConsentStatus.PERSONALIZED : ConsentStatus.UNKNOWN;
    }
}
