/*
 * Click handler for mode tab 0, the cool tab. It vibrates, stores 0 in modeIndex, highlights the
 * cool tab, sends the mode and then shows the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBMode0Listener implements View.OnClickListener {
    public final ActivityControlB activity;

    public ControlBMode0Listener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.vibrate(activity);
        // modeIndex is set before sendMode runs, so anything that reads it during the send sees 0.
        activity.modeIndex = 0;
        ActivityControlB.highlightModeTab(activity, activity.coolModeLayout, activity.coolLabel, activity.coolIcon);
        ActivityControlB.sendMode(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
