/*
 * One click-handler class shared by two settings-screen buttons, with the action chosen by the
 * mode given at construction. Mode 0 closes the settings screen with a slide animation; any other
 * mode opens the privacy policy address in an external app, or shows a toast when no app can open
 * it.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.google.android.ump.ConsentInformation;

import app.constants.AppConstants;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivitySettings activity;

    public SettingsClickListener(ActivitySettings activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivitySettings activity = this.activity;

        switch (mode) {
            case 0: {
                ConsentInformation consentInfo = ActivitySettings.consentInfo;
                activity.finish();
                // The transition is applied right after finish(), so the slide animation plays for
                // this exit.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            default: {
                ConsentInformation consentInfo = ActivitySettings.consentInfo;
                activity.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.privacyUrl));
                // resolveActivity returns null when no installed app handles VIEW for the address.
                // Checking it first avoids the ActivityNotFoundException that startActivity would
                // otherwise throw.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "No app found to handle the privacy policy", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
