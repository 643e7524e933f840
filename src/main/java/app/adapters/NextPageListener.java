package app.adapters;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.click.PowerPagerCallback;

public final class NextPageListener implements View.OnClickListener {
    public final PowerTestAdapter adapter;

    public NextPageListener(final PowerTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final ActivityPower activity = ((PowerPagerCallback) adapter.pagerCallback).activity;
        final int currentPage = activity.viewPager.getCurrentItem();
        // Advances one page unless the current index equals the size of remoteIds. pagerCallback
        // must be a PowerPagerCallback, or the cast above throws.
        if (currentPage != activity.remoteIds.size()) {
            activity.viewPager.setCurrentItem(currentPage + 1);
        }
    }
}
