/*
 * Moves the splash progress bar from 1 to 100, one step every 38 ms, which is about 3.8 s in all.
 */
package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

/**
 * Fills the splash progress bar over the splash's four seconds.
 */
public final class SplashLoaderThread extends Thread {
    public final ActivitySplash splash;

    public SplashLoaderThread(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        for (int progress = 1; progress <= 100; progress++) {
            try {
                Thread.sleep(38);
            } catch (InterruptedException e) {
                // An interrupt during a sleep ends the fill early and leaves the bar part-way.
                return;
            }
            final int value = progress;
            // Views belong to the UI thread, so each step is posted there; the final copy is what
            // the lambda captures.
            splash.runOnUiThread(() -> splash.progressBar.setProgress(value));
        }
    }
}
