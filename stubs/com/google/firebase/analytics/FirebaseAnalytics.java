// Stand-in for Firebase Analytics (not served); only what this app calls. Nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One per process; events the app logs are written to the log and kept in memory. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Names of the logged events, oldest first. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + params);
        events.add(name);
    }
}
