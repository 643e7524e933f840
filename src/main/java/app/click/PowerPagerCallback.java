package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.callbacks.PagerCallback;

/**
 * Keeps the ActivityPower reference for PagerCallback; no methods are overridden here.
 */
public final class PowerPagerCallback implements PagerCallback {
    public final ActivityPower activity;

    public PowerPagerCallback(ActivityPower activity) {
        this.activity = activity;
    }
}
