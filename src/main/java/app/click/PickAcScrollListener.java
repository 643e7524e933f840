/*
 * Locks the AC list's search input while the RecyclerView is being dragged or is settling after a
 * fling, and unlocks it again once scrolling comes to rest.
 */
package app.click;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPickAC;

public final class PickAcScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityPickAC activity;

    public PickAcScrollListener(ActivityPickAC activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // The superclass hook runs first; the field changes come after it.
        super.onScrollStateChanged(view, newState);
        ActivityPickAC activity = this.activity;
        // Search is locked only while the list moves; any other state leaves it unchanged.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Every drag or fling ends in the idle state, so the search field is enabled again
            // whenever the list stops.
            activity.searchInput.setEnabled(true);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            activity.searchInput.setEnabled(false);
        }
    }
}
