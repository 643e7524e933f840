package app.adapters;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.click.PowerPagerCallback;

public final class PreviousPageListener implements View.OnClickListener {
    public final PowerTestAdapter adapter;

    public PreviousPageListener(final PowerTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final ActivityPower activity = ((PowerPagerCallback) adapter.pagerCallback).activity;
        final int currentPage = activity.viewPager.getCurrentItem();
        // Steps back one page and does nothing on page 0. pagerCallback must be a
        // PowerPagerCallback, or the cast above throws.
        if (currentPage != 0) {
            activity.viewPager.setCurrentItem(currentPage - 1);
        }
    }
}
