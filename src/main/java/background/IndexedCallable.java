package background;

import app.heartbeat.HeartBeatController;

import java.util.concurrent.Callable;

/**
 * Background step of HeartBeatController picked by index; 2 persists today's heartbeat for the
 * current user agent.
 */
public final class IndexedCallable implements Callable<Object> {
    public final HeartBeatController controller;
    public final int index;

    public IndexedCallable(HeartBeatController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final Object call() {
        if (index == 2) {
            synchronized (controller) {
                controller.storageProvider.get().storeHeartBeat(System.currentTimeMillis(),
                        controller.userAgentProvider.get().getUserAgent());
            }
        }
        return null;
    }
}
