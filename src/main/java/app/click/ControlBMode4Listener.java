/*
 * Click handler for mode tab 4, the fan tab. It vibrates, stores 4 in modeIndex, highlights the
 * fan tab, sends the mode and then shows the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBMode4Listener implements View.OnClickListener {
    public final ActivityControlB activity;

    public ControlBMode4Listener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.vibrate(activity);
        // modeIndex is set before sendMode runs, so anything that reads it during the send sees 4.
        activity.modeIndex = 4;
        ActivityControlB.highlightModeTab(activity, activity.fanModeLayout, activity.fanLabel, activity.fanIcon);
        ActivityControlB.sendMode(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
