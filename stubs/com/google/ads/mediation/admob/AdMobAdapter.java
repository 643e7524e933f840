// Stand-in for Google Mobile Ads' AdMob mediation adapter (not served); the app only names its class.
package com.google.ads.mediation.admob;

/** Key class for AdMob network extras in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {
}
