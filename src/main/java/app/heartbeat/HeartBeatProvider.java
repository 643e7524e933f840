package app.heartbeat;

/**
 * A component whose use is reported in the heartbeats.
 */
public interface HeartBeatProvider {
}
