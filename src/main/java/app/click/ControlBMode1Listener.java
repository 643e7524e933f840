/*
 * Click handler for mode tab 1, the heat tab. It vibrates, stores 1 in modeIndex, highlights the
 * heat tab, sends the mode and then shows the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBMode1Listener implements View.OnClickListener {
    public final ActivityControlB activity;

    public ControlBMode1Listener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.vibrate(activity);
        // modeIndex is set before sendMode runs, so anything that reads it during the send sees 1.
        activity.modeIndex = 1;
        ActivityControlB.highlightModeTab(activity, activity.heatModeLayout, activity.heatLabel, activity.heatIcon);
        ActivityControlB.sendMode(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
