/*
 * Records the selected tab's position and label on the power activity. PowerNextPageListener reads
 * tabPosition, and PowerConfirmListener reads selectedId.
 */
package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;
import com.google.android.material.tabs.TabLayout;

public final class PowerTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ActivityPower activity;

    public PowerTabSelectListener(ActivityPower activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        ActivityPower activity = this.activity;
        activity.tabPosition = position;
        // The cast relies on the tab text being a String, which holds for text set from remoteIds
        // by PowerTabConfigurator.
        activity.selectedId = (String) tab.getText();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
