/*
 * Runs a short countdown after an interstitial has loaded, writing the seconds left into the
 * loading dialog's detail text on each tick, and shows the ad when time runs out. On finish it
 * puts the ad in InterstitialAdHelper's static field. It attaches a callback that starts the
 * pending intent and clears that field when the ad is dismissed or fails to show, then dismisses
 * the loading dialog. All steps are skipped while the activity is finishing, and the shown flag
 * guards both callbacks once the dialog has been dismissed here.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import loading.LoadingDialog;

public final class AdCountdownTimer extends CountDownTimer {
    public final AdLoadCallback callback;
    public final InterstitialAd ad;
    public boolean shown = false;

    public AdCountdownTimer(AdLoadCallback callback, InterstitialAd interstitialAd) {
        // The total is 2500 ms, with a tick every 1000 ms.
        super(2500, 1000);
        this.callback = callback;
        this.ad = interstitialAd;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!shown) {
            if (!callback.activity.isFinishing()) {
                // Integer division truncates, so a tick with about 2500 ms left reads 2 and one
                // with about 1500 ms left reads 1.
                String text = millisUntilFinished / 1000 + " " + callback.activity.getResources().getString(R.string.seconds_left);
                LoadingDialog.MessageDialog dialog = callback.loadingDialog.dialog;
                // detailsText is stored even when detailsView is null, but the view itself is
                // updated only when it exists.
                dialog.detailsText = text;
                TextView detailsView = dialog.detailsView;
                if (detailsView != null) {
                    if (text != null) {
                        detailsView.setText(text);
                        dialog.detailsView.setVisibility(View.VISIBLE);
                    } else {
                        detailsView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
        if (!shown) {
            if (!callback.activity.isFinishing()) {
                // The ad goes into the static field before show, and both content callbacks below
                // reset the field to null when the ad closes or cannot be shown.
                InterstitialAdHelper.interstitialAd = ad;
                InterstitialAdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (!callback.activity.isFinishing()) {
                            // Navigation waits until the ad is gone, so the user sees the ad
                            // before the target screen opens; the failure path below does the
                            // same.
                            callback.activity.startActivity(callback.intent);
                        }
                        InterstitialAdHelper.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (!callback.activity.isFinishing()) {
                            callback.activity.startActivity(callback.intent);
                        }
                        InterstitialAdHelper.interstitialAd = null;
                    }
                });
                // show runs whether or not the loading dialog is still open; only the dismissal
                // below depends on the dialog.
                InterstitialAdHelper.interstitialAd.show(callback.activity);
                Log.i(InterstitialAdHelper.AD_TAG, "onAdLoaded");
                LoadingDialog loadingDialog = callback.loadingDialog;
                Dialog dialog = loadingDialog.dialog;
                // shown becomes true only when the dialog was still showing and is dismissed here;
                // if it was already closed, shown stays false.
                if (dialog != null && dialog.isShowing()) {
                    loadingDialog.dismiss();
                    shown = true;
                }
            }
        }
    }
}
