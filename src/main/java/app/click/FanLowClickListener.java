/*
 * Click handler for the low fan-speed option. It highlights the fan1 tab, swaps the fan-speed icon
 * to the low image, vibrates, stores 1 in fanSpeedIndex, sends the fan speed and then shows the
 * signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class FanLowClickListener implements View.OnClickListener {
    public final ActivityControlB activity;

    public FanLowClickListener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.highlightFanSpeed(activity, activity.fan1Layout, activity.slowLabel, activity.slowIcon);
        activity.fanSpeedIcon.setImageResource(R.drawable.fan_low_icon);
        ActivityControlB.vibrate(activity);
        // Low is index 1, between auto at 0 and medium at 2. It is set before sendFanSpeed runs.
        activity.fanSpeedIndex = 1;
        ActivityControlB.sendFanSpeed(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
