// Stand-in for Google Mobile Ads SDK (not served); only what this app calls.
package com.google.android.gms.ads;

/** Events of a full-screen ad; the app overrides what it needs. */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
