package app.heartbeat;

import com.google.android.gms.tasks.Task;

/**
 * Gives the heartbeat header that requests carry.
 */
public interface HeartBeatInfo {
    Task<String> getHeartBeatHeader();
}
