/*
 * Click handler for mode tab 3, the dry tab. It vibrates, stores 3 in modeIndex, highlights the
 * dry tab, sends the mode and then shows the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBMode3Listener implements View.OnClickListener {
    public final ActivityControlB activity;

    public ControlBMode3Listener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.vibrate(activity);
        // modeIndex is set before sendMode runs, so anything that reads it during the send sees 3.
        activity.modeIndex = 3;
        ActivityControlB.highlightModeTab(activity, activity.dryModeLayout, activity.dryLabel, activity.dryIcon);
        ActivityControlB.sendMode(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
