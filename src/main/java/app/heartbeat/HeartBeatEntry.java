package app.heartbeat;

import java.util.List;

/**
 * The dates on which one user agent sent a heartbeat.
 */
public abstract class HeartBeatEntry {
    public abstract String getUserAgent();

    public abstract List<String> getUsedDates();
}
