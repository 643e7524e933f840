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
        super.onScrollStateChanged(view, newState);
        ActivityPickAC activity = this.activity;
        // 0 is SCROLL_STATE_IDLE, while 1 and 2 are DRAGGING and SETTLING. Search is locked only
        // while the list moves; any other state leaves it unchanged.
        if (newState == 0) {
            activity.searchInput.setEnabled(true);
        } else if (newState == 1 || newState == 2) {
            activity.searchInput.setEnabled(false);
        }
    }
}
