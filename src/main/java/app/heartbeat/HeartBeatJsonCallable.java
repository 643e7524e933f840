/*
 * Builds the heartbeat header. Under the controller's lock it reads every stored entry, clears
 * storage, and writes JSON shaped like {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
 * The JSON text is gzip-compressed, then Base64-encoded in URL-safe form without padding or line
 * breaks, and the resulting string is the callable's result.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes the stored heartbeats as gzip-compressed, base64-encoded JSON.
 */
public final class HeartBeatJsonCallable implements Callable {
    public final HeartBeatController controller;

    public HeartBeatJsonCallable(final HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        final HeartBeatController controller = this.controller;
        // Holding the controller's monitor keeps the read and the clear together against any other
        // code that locks the controller.
        synchronized (controller) {
            HeartBeatStorage heartBeatStorage = controller.storageProvider.get();
            ArrayList entries = heartBeatStorage.getEntries();
            // Storage is emptied before serialization, so entries read here are not restored if a
            // later step throws.
            heartBeatStorage.clearEntries();
            JSONArray heartbeats = new JSONArray();
            for (int i = 0; i < entries.size(); i++) {
                HeartBeatEntry entry = (HeartBeatEntry) entries.get(i);
                JSONObject heartbeat = new JSONObject();
                heartbeat.put("agent", entry.getUserAgent());
                heartbeat.put("dates", new JSONArray(entry.getUsedDates()));
                heartbeats.put(heartbeat);
            }
            JSONObject root = new JSONObject();
            root.put("heartbeats", heartbeats);
            root.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // URL_SAFE uses '-' and '_' in place of '+' and '/', while NO_WRAP and NO_PADDING drop
            // newlines and trailing '='.
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                // gzip writes into the Base64 stream, which writes into the byte buffer, so the
                // data is compressed first and encoded second.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gZIPOutputStream.write(root.toString().getBytes("UTF-8"));
                } catch (Throwable writeError) {
                    try {
                        // A close error is attached as suppressed, so the original write error is
                        // the one rethrown, as with try-with-resources.
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                // Closing gzip finishes compression and writes its trailer; the Base64 close below
                // flushes any last partial group.
                gZIPOutputStream.close();
            } catch (Throwable streamError) {
                try {
                    base64OutputStream.close();
                } catch (Throwable closeError) {
                    streamError.addSuppressed(closeError);
                }
                throw streamError;
            }
            base64OutputStream.close();
            // Base64 output is pure ASCII, so reading the buffer as UTF-8 gives the exact encoded
            // text.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
