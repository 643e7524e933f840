/*
 * Dialog button handler on the power screen. It closes the dialog and then either opens the IR
 * test dialog, when the last remote tab is selected, or moves the pager one page forward.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

public final class PowerNextPageListener implements View.OnClickListener {
    public final ActivityPower activity;
    public final Dialog dialog;

    public PowerNextPageListener(ActivityPower activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ActivityPower activity = this.activity;
        // Example: with three remote ids, a tabPosition of 2 is the last tab and opens the test
        // dialog, while 0 or 1 advances the pager.
        if (activity.tabPosition == activity.remoteIds.size() - 1) {
            ActivityPower.showIrTestDialog(activity);
        } else {
            int currentItem = activity.viewPager.getCurrentItem();
            // The pager only moves while the current page differs from the number of remote ids;
            // for example, page 1 of 3 goes to page 2.
            if (currentItem != activity.remoteIds.size()) {
                ViewPager2 pager = activity.viewPager;
                currentItem++;
                pager.setCurrentItem(currentItem);
            }
        }
    }
}
