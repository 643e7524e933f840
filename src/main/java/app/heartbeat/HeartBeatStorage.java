/*
 * Records which UTC days each user agent was used on, in its own preferences file named
 * "heartbeat-" plus the key. storeHeartBeat adds a day, getEntries reads every agent back with its
 * days sorted, and clearEntries empties the file. All three lock this instance, so on one instance
 * they never interleave.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Heartbeats kept in the context's SharedPreferences under the given key: one entry per user
 * agent holding the dates (yyyy-MM-dd, UTC) it was used on, at most one per day.
 */
public final class HeartBeatStorage {
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String key) {
        this.preferences = context.getSharedPreferences("heartbeat-" + key, Context.MODE_PRIVATE);
    }

    /**
     * The formatting is done in UTC, so the day boundary does not depend on the device's time
     * zone.
     */
    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public final synchronized void storeHeartBeat(long millis, String userAgent) {
        // The set returned by getStringSet must not be modified, so it is copied first. Because it
        // is a set, a second call on the same UTC day adds nothing.
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(formatDate(millis));
        // commit writes synchronously before the method returns.
        preferences.edit().putStringSet(userAgent, dates).commit();
    }

    public final synchronized ArrayList<HeartBeatEntry> getEntries() {
        ArrayList<HeartBeatEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Every value in this file must be a string set, or this cast fails. Sorting
            // yyyy-MM-dd strings puts them in date order.
            ArrayList<String> dates = new ArrayList<>((Set<String>) entry.getValue());
            Collections.sort(dates);
            entries.add(new HeartBeatResult(entry.getKey(), dates));
        }
        return entries;
    }

    public final synchronized void clearEntries() {
        preferences.edit().clear().commit();
    }
}
