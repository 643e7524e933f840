/*
 * Click handler for the medium fan-speed option. It highlights the fan2 tab, swaps the fan-speed
 * icon to the medium image, vibrates, stores 2 in fanSpeedIndex, sends the fan speed and then
 * shows the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class FanMedClickListener implements View.OnClickListener {
    public final ActivityControlB activity;

    public FanMedClickListener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.highlightFanSpeed(activity, activity.fan2Layout, activity.mediumLabel, activity.mediumIcon);
        activity.fanSpeedIcon.setImageResource(R.drawable.fan_med_icon);
        ActivityControlB.vibrate(activity);
        // Medium is index 2, between low at 1 and high at 3. It is set before sendFanSpeed runs.
        activity.fanSpeedIndex = 2;
        ActivityControlB.sendFanSpeed(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
