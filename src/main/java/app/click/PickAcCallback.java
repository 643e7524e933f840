/*
 * Reacts to a brand being picked in the AC list by running PickAcBrandTask for that brand name on
 * a newly created single-thread executor, so the work runs off the calling thread.
 */
package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPickAC;

import app.callbacks.AcPickListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PickAcCallback implements AcPickListener {
    public final ActivityPickAC activity;

    public PickAcCallback(ActivityPickAC activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemPicked(String brandName) {
        ActivityPickAC activity = this.activity;
        activity.getClass();
        // Each pick creates its own executor, so two quick picks run on separate threads with no
        // ordering between them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PickAcBrandTask(activity, brandName));
        // The thread ends once the task is done.
        executor.shutdown();
    }
}
