/*
 * Click handler for the high fan-speed option. It highlights the fan3 tab, swaps the fan-speed
 * icon to the high image, vibrates, stores 3 in fanSpeedIndex, sends the fan speed and then shows
 * the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class FanHighClickListener implements View.OnClickListener {
    public final ActivityControlB activity;

    public FanHighClickListener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.highlightFanSpeed(activity, activity.fan3Layout, activity.fastLabel, activity.highIcon);
        activity.fanSpeedIcon.setImageResource(R.drawable.fan_high_icon);
        ActivityControlB.vibrate(activity);
        // High is index 3, the highest of the four values 0 to 3. It is set before sendFanSpeed
        // runs.
        activity.fanSpeedIndex = 3;
        ActivityControlB.sendFanSpeed(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
