/*
 * Gives each tab the remote id stored at the same index of activity.remoteIds, for the
 * TabLayoutMediator that links the tabs to the pager.
 */
package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class PowerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ActivityPower activity;

    public PowerTabConfigurator(ActivityPower activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int index = 0;
        // The loop checks every index and sets the text only where the index matches the position.
        // A position past the end of the list leaves the tab unlabeled.
        while (true) {
            ActivityPower activity = this.activity;
            if (index >= activity.remoteIds.size()) {
                return;
            }
            if (position == index) {
                tab.setText(activity.remoteIds.get(index));
            }
            index++;
        }
    }
}
