// Stand-in for Google's datatransport runtime (not served); only the statics this app calls.
// No upload job is ever scheduled in this app, so nothing runs these: each one logs its call
// and returns null (there is no result to produce).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Map;

public class Uploader {
    private static final String TAG = "Uploader";

    public static Object b(Uploader uploader, TransportContext transportContext) {
        Log.d(TAG, "b: no transport in this app, nothing to upload for " + transportContext);
        return null;
    }

    public static Object c(Uploader uploader, Map<?, ?> map) {
        Log.d(TAG, "c: no transport in this app, " + (map == null ? 0 : map.size()) + " entries ignored");
        return null;
    }

    public static Object i(Uploader uploader) {
        Log.d(TAG, "i: no transport in this app, nothing to clean up");
        return null;
    }
}
