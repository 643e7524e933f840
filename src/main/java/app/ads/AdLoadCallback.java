package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.billing.PlayBillingActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import loading.LoadingDialog;

/**
 * Load result handler. On success, the ad waits for the countdown. On failure, the helper field is
 * cleared, the loading dialog is closed and the intent starts without an ad.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final LoadingDialog loadingDialog;
    public final Intent intent;

    public AdLoadCallback(PlayBillingActivity activity, LoadingDialog dialog, Intent mIntent) {
        this.activity = activity;
        this.loadingDialog = dialog;
        this.intent = mIntent;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(InterstitialAdHelper.AD_TAG, adError.toString());
        InterstitialAdHelper.interstitialAd = null;
        Dialog dialog = loadingDialog.dialog;
        // The dialog is dismissed only if it exists, is visible, and the activity is not
        // finishing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.dismiss();
        }
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // The ad is not shown at once; AdCountdownTimer shows it after about 2.5 s.
        new AdCountdownTimer(this, interstitialAd).start();
    }
}
