// Stand-in for Google Mobile Ads SDK (not served); only what this app calls.
package com.google.android.gms.ads;

/** An error while loading an ad. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
