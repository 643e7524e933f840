/*
 * Click handler for the auto fan-speed option. It highlights the auto tab, swaps the fan-speed
 * icon to the auto image, vibrates, stores 0 in fanSpeedIndex, sends the fan speed and then shows
 * the signal animation.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;

public final class FanAutoClickListener implements View.OnClickListener {
    public final ActivityControlB activity;

    public FanAutoClickListener(ActivityControlB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityControlB activity = this.activity;
        ActivityControlB.highlightFanSpeed(activity, activity.fanAutoLayout, activity.autoLabel, activity.autoIcon);
        activity.fanSpeedIcon.setImageResource(R.drawable.fan_auto_icon);
        ActivityControlB.vibrate(activity);
        // Auto is index 0; the other handlers use low 1, medium 2 and high 3. The index is set
        // before sendFanSpeed runs.
        activity.fanSpeedIndex = 0;
        ActivityControlB.sendFanSpeed(activity);
        ActivityControlB.showSignalAnimation(activity);
    }
}
