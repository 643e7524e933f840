/*
 * Opens the AC picker screen when the add tile of the saved-remote list is tapped. If consent has
 * been given, the picker intent is handed to InterstitialAdHelper; otherwise the picker starts
 * directly. The adapter's mainCallback must be a MainActivityRef, or the cast below throws.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPickAC;

import app.click.MainActivityRef;

import app.ads.InterstitialAdHelper;

import consent.ConsentHelper;

public final class AddRemoteListener implements View.OnClickListener {
    public final RemoteAdapter adapter;

    public AddRemoteListener(final RemoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final ActivityMain activity = ((MainActivityRef) adapter.mainCallback).activity;
        if (ConsentHelper.isConsentGiven(activity)) {
            final Intent intent = new Intent(activity, ActivityPickAC.class);
            // call advs
            InterstitialAdHelper.loadAndShowAd(activity, intent);
        } else {
            activity.startActivity(new Intent(activity, ActivityPickAC.class));
            // The slide transition is set only on this direct path; the ad path hands the intent
            // to InterstitialAdHelper and sets no transition here.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
