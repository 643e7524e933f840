/*
 * Holds a main screen reference as a Callback; it declares no behavior of its own.
 */
package app.click;

import app.callbacks.Callback;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

public final class MainActivityRef implements Callback {

    public final ActivityMain activity;

    public MainActivityRef(ActivityMain activity) {
        this.activity = activity;
    }
}
