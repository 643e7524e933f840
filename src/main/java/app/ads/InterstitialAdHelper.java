/*
 * Gates navigation to an intent behind an interstitial ad. Premium users get the intent at once.
 * For everyone else it shows a cancelable loading dialog, builds an ad request that asks for
 * non-personalized ads when the stored consent says so, and starts loading. AdLoadCallback and
 * AdCountdownTimer then close the dialog and start the intent. The static interstitialAd field is
 * shared with those classes, which set and clear it.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.billing.PremiumPrefs;
import app.billing.PlayBillingActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import consent.ConsentHelper;
import loading.LoadingDialog;

/**
 * Premium users go straight to the intent. Everyone else sees a loading dialog while an
 * interstitial loads; the intent then starts after the ad is dismissed or fails to load or show.
 */
public final class InterstitialAdHelper {
    final static String AD_TAG = "REWARD_TAG";

    /**
     * AdCountdownTimer sets this just before showing the ad, and it is reset to null when the ad
     * closes, fails to show or fails to load.
     */
    public static InterstitialAd interstitialAd;

    public static void loadAndShowAd(final PlayBillingActivity activity, final Intent intent) {
        if (!PremiumPrefs.isPremiumUser(activity)) {
            try {
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                LoadingDialog.MessageDialog dialog = loadingDialog.dialog;
                loadingDialog.prepare();
                String label = activity.getResources().getString(R.string.loading_ads);
                dialog.labelText = label;
                TextView labelView = dialog.labelView;
                if (labelView != null) {
                    if (label != null) {
                        labelView.setText(label);
                        dialog.labelView.setVisibility(View.VISIBLE);
                    } else {
                        labelView.setVisibility(View.GONE);
                    }
                }
                // With no cancel listener, backing out only closes the dialog; the load continues,
                // and its callback can still show the ad and start the intent.
                dialog.setCancelable(true);
                dialog.setOnCancelListener(null);
                loadingDialog.animateSpeed = 2;
                loadingDialog.dimAmount = 0.5f;
                // The dialog is shown only if it is not already visible.
                if (dialog == null || !dialog.isShowing()) {
                    dialog.show();
                }

                AdRequest.Builder builder = new AdRequest.Builder();
                ConsentStatus consentStatus = ConsentHelper.getConsentStatus(activity);
                // The "npa" = "1" extra on the AdMob adapter is how an AdMob request asks for
                // non-personalized ads.
                if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                    final Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                AdRequest adRequest = builder.build();
                // The callback receives the same loadingDialog and intent, so whichever path ends
                // the load can close the dialog and navigate.
                InterstitialAd.load(activity, activity.getResources().getString(R.string.intersID_admob), adRequest, new AdLoadCallback(activity, loadingDialog, intent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
