package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.robolectric.Robolectric;

import shadows.ShadowConsumerIrManager;

/**
 * Shared by the tests: the app keeps its databases in static singletons, which outlive one test's
 * application; reset() drops them so each test opens its own files.
 */
public final class TestSupport {
    public static void reset() throws Exception {
        for (Object[] singleton : new Object[][]{{DBSaveAc.class, "instance"}, {DBHelper.class, "mInstance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowConsumerIrManager.reset();
    }

    /** Lets the main looper and the app's background executors run for about ms milliseconds. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the activity to start another one and builds that one; null when none started. */
    public static Activity next(Activity from, long ms) throws Exception {
        Intent next = null;
        for (long t = 0; t < ms && next == null; t += 100) {
            idle(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * The bundled data's pattern for a key (remote id + code key in the JSON files, fragment +
     * button_fragment in ACLOCAL.db): a 9000,4500 header and six bits of the key's SHA-1.
     */
    public static String pat(String key) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder s = new StringBuilder("9000,4500");
        for (int i = 0; i < 6; i++) {
            s.append(',').append(((h[0] >> i) & 1) != 0 ? 560 : 1690);
        }
        return s.toString();
    }
}
