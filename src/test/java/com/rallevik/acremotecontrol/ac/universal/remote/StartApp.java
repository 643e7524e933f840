/*
 * Drives the app screen by screen inside Robolectric. start() builds the splash activity and
 * passes each screen to show(), which prints and draws it. It then polls the main looper until
 * that screen launches another activity, and builds the next screen from the recorded intent.
 * show() gathers texts through collectTexts(), a recursive walk over the decor view, and then
 * draws that same view into a bitmap. The loop ends only when a screen starts nothing within its
 * polling window.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app from a fresh install the way the phone would. It launches the
 * launcher activity, lets loopers and timers run, follows each started activity until a screen
 * waits for the user, and prints each screen's class and visible texts and saves it as a PNG
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The path is relative to the working directory of the test run; mkdirs also creates
        // target when it is missing and does nothing when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // setup() takes the splash through its lifecycle up to resumed, so its views are laid out
        // before the first show().
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // The screen number prefixes each file name so files sort in launch order, e.g.
            // 1-ActivitySplash.png; a second screen of the same class still gets its own file.
            show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            Intent next = null;
            // There are at most 60 rounds, and each advances the looper clock by 100 ms, so a
            // screen gets about 6 s of app time and about 3 s of real time to start its successor.
            for (int i = 0; i < 60 && next == null; i++) {
                // The real sleep gives threads outside the main looper time to run, since the
                // simulated clock does not advance them.
                Thread.sleep(50);
                // idleFor moves the main looper clock forward and runs delayed posts as they come
                // due, such as timers that open the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // getNextStartedActivity consumes the recorded intent, so each start is followed
                // only once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("== " + activity.getClass().getSimpleName() + " waits for the user");
                return;
            }
            // The next screen is built with the intent itself so its extras reach it; asSubclass
            // throws ClassCastException if the named class is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    /**
     * Idling first lets pending posts and layout settle before the texts are read and the view is
     * drawn; Bitmap.createBitmap throws for a zero width or height, so the decor view must already
     * be laid out.
     */
    static void show(Activity activity, File png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + "\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    /**
     * This is a depth-first pre-order walk, so a group's own text comes before its children's and
     * the printed lines follow the view tree.
     */
    static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group prunes
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields are also collected because they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
