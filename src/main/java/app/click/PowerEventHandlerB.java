package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.callbacks.PagerCallback;

/**
 * Keeps the ActivityPower reference for PagerCallback; no methods are overridden here.
 */
public final class PowerEventHandlerB implements PagerCallback {
    public final ActivityPower activity;

    public PowerEventHandlerB(ActivityPower activity) {
        this.activity = activity;
    }
}
