// Stand-in for Google Mobile Ads SDK (not served); only what this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A stand-in interstitial: load() reports a loaded ad (posted on the main looper), or a network
 * error while the device has no connection; show() shows nothing and reports the ad dismissed
 * through the callback the app set (posted). An ad shows once; a second show() (or one without an
 * activity) reports a show failure.
 */
public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean offline = network == null || !network.isConnected();
        if (offline || adUnitId == null || adUnitId.isEmpty() || adRequest == null) {
            final LoadAdError error = offline ? new LoadAdError(2, "Network error: no connection")
                    : new LoadAdError(1, "Invalid request: ad unit id and request are needed");
            main.post(new Runnable() {
                @Override
                public void run() {
                    loadCallback.onAdFailedToLoad(error);
                }
            });
            return;
        }
        Log.i(TAG, "stand-in interstitial loaded for " + adUnitId);
        final InterstitialAd ad = new InterstitialAd(adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // an ad shows once, and only in an activity
        final String failure = shown ? "The ad has already been shown"
                : activity == null ? "No activity to show the ad in" : null;
        shown = true;
        Log.i(TAG, "stand-in interstitial " + adUnitId + (failure != null ? ": " + failure : " shown and dismissed"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // the callback is read when the event fires, like a listener set after show()
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback == null) {
                    return;
                }
                if (failure != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, failure));
                } else {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
