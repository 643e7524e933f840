/*
 * Value type pairing one user agent with its list of used dates. Equality and hashing use both
 * fields and accept any HeartBeatEntry through its getters.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult extends HeartBeatEntry {

    public final String userAgent;

    public final List<String> usedDates;

    /**
     * A null userAgent raises NullPointerException, while usedDates is stored as given with no
     * check.
     */
    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override // app.heartbeat.HeartBeatEntry
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override // app.heartbeat.HeartBeatEntry
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any HeartBeatEntry can be equal, not only a HeartBeatResult, because the comparison goes
        // through the getters.
        if (!(obj instanceof HeartBeatEntry)) {
            return false;
        }
        HeartBeatEntry heartBeatEntry = (HeartBeatEntry) obj;
        return this.userAgent.equals(heartBeatEntry.getUserAgent()) && this.usedDates.equals(heartBeatEntry.getUsedDates());
    }

    @Override
    public final int hashCode() {
        // The hash is (userAgent.hashCode() ^ 1000003) * 1000003, XORed with the list's hash; it
        // uses the same two fields as equals, so equal entries hash alike.
        return this.usedDates.hashCode() ^ ((this.userAgent.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
