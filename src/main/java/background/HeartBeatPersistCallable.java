/*
 * Stores a heartbeat for the current time under the current user agent, then returns null because
 * the result carries no value.
 */
package background;

import app.heartbeat.HeartBeatController;

import java.util.concurrent.Callable;

/**
 * Background step of HeartBeatController: persists today's heartbeat for the current user agent.
 */
public final class HeartBeatPersistCallable implements Callable<Object> {
    public final HeartBeatController controller;

    public HeartBeatPersistCallable(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() {
        // Holding the controller's lock keeps this write from running alongside any other code
        // that synchronizes on the same controller.
        synchronized (controller) {
            controller.storageProvider.get().storeHeartBeat(System.currentTimeMillis(),
                    controller.userAgentProvider.get().getUserAgent());
        }
        return null;
    }
}
