/*
 * Hides the control screen's signal animation by setting it to GONE, which also removes the view's
 * space from the layout.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBHideHintTask implements Runnable {
    public final ActivityControlB activity;

    public ControlBHideHintTask(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.signalAnimation.setVisibility(View.GONE);
    }
}
