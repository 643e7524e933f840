/*
 * Picks the screen that follows the splash from two flags in the "MY_PRE" preferences, starts that
 * screen and finishes the splash, so Back does not return to it.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rallevik.acremotecontrol.ac.universal.remote.language.LanguageActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityOnboard;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

/**
 * Ends the splash: the language screen until a language was chosen once, then the onboarding
 * until it was shown, else the main screen.
 */
public final class SplashTimeoutTask implements Runnable {
    public final ActivitySplash splash;

    public SplashTimeoutTask(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        SharedPreferences preferences = splash.getSharedPreferences("MY_PRE", Context.MODE_MULTI_PROCESS);
        Class<?> next;
        // Both flags default to false, so on a first run with nothing saved the language screen
        // comes first. The onboarding is reached only once the language flag is true, and the main
        // screen only when both flags are true.
        if (!preferences.getBoolean("PreIntroOrLanguage", false)) {
            next = LanguageActivity.class;
        } else if (!preferences.getBoolean("PreIntroLaunch", false)) {
            next = ActivityOnboard.class;
        } else {
            next = ActivityMain.class;
        }
        splash.startActivity(new Intent(splash, next));
        splash.finish();
    }
}
