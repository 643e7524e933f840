/*
 * Ties the power activity to the PowerCallback interface; the class adds no methods of its own.
 */
package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.callbacks.PowerCallback;

public final class PowerActivityCallback implements PowerCallback {
    public final ActivityPower activity;

    public PowerActivityCallback(ActivityPower activity) {
        this.activity = activity;
    }
}
