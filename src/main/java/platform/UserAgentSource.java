package platform;

/**
 * Gives the user agent string that heartbeats are recorded for.
 */
public interface UserAgentSource {
    String getUserAgent();
}
