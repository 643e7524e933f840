package app.heartbeat;

/**
 * Marks a component that records heartbeats.
 */
public interface HeartBeatSupport {
}
