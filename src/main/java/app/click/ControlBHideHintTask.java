package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class ControlBHideHintTask implements Runnable {
    public final ActivityControlB activity;

    public ControlBHideHintTask(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the animation also gives up its layout space.
        activity.signalAnimation.setVisibility(8);
    }
}
