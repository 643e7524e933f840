/*
 * Opens the settings screen from the main screen with a slide transition; the main screen is not
 * finished, so it stays on the back stack.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;

public final class OpenSettingsClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public OpenSettingsClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivitySettings.class));
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
