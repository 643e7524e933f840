/*
 * Handles toolbar menu taps on the main screen. The premium item opens the shop and finishes the
 * main screen; other items are left unhandled.
 */
package app.click;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;

public final class PremiumMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final ActivityMain activity;

    public PremiumMenuItemListener(ActivityMain acMain) {
        this.activity = acMain;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.iv_premium) {
            activity.startActivity(new Intent(activity, ActivityShop.class));
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        // Returning false reports the click as not consumed for every other item id.
        return false;
    }
}
