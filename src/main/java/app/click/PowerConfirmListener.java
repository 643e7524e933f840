/*
 * Confirm-button handler for a dialog on the power screen. It closes the dialog, opens
 * ActivityEdit, and then logs an AC_OK analytics event. The global flag
 * AppConstants.useJsonRemotes decides which extras the edit screen receives: a list position and a
 * brand, or the id of the selected remote.
 */
package app.click;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityEdit;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.constants.AppConstants;

public final class PowerConfirmListener implements View.OnClickListener {
    public PowerConfirmListener(ActivityPower activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final ActivityPower activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ActivityPower activity = this.activity;
        activity.getClass();
        // In JSON mode, the edit screen gets the activity's lastPosition plus the brand taken from
        // the intent that started the power screen.
        if (AppConstants.useJsonRemotes) {
            Intent intent = new Intent(activity, ActivityEdit.class);
            intent.putExtra(AppConstants.EXTRA_POSITION_DATA, activity.lastPosition);
            String outputKey = AppConstants.EXTRA_BRAND;
            Intent currentIntent = activity.getIntent();
            // If the power screen has no intent, an empty brand string is sent in place of a
            // missing value.
            intent.putExtra(outputKey, currentIntent != null ? currentIntent.getStringExtra(AppConstants.brandExtraKey) : "");
            activity.startActivity(intent);
        } else {
            // selectedId is the label of the tab last chosen, as recorded by
            // PowerTabSelectListener.
            String selectedId = activity.selectedId;
            Intent intent = new Intent(activity, ActivityEdit.class);
            intent.putExtra(AppConstants.EXTRA_DEVICE, selectedId);
            activity.startActivity(intent);
        }
        FirebaseAnalytics analytics = activity.analytics;
        Bundle bundle = new Bundle();
        // The event is logged with an empty bundle, so it carries no parameters.
        analytics.logEvent("AC_OK", bundle);
    }
}
