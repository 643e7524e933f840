/*
 * Runnable that restarts the billing connection on the given PlayBillingActivity, so the reconnect
 * can be posted or scheduled like any other task.
 */
package app.billing;

public final class PremiumRefreshTask implements Runnable {
    public final PlayBillingActivity activity;

    public PremiumRefreshTask(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayBillingActivity playBillingActivity = this.activity;
        playBillingActivity.startBillingConnection();
    }
}
