// Stand-in for Play Billing's BillingClient implementation (not served by any registry); only the members this app
// calls. PlayBillingActivity inlines the client's logic; this class holds its state. No Play service is ever usable
// here: `service` stays null, so isReady() stays false, every feature flag stays false and submit() runs nothing.
package billingcore;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.billing.PurchaseUpdateListener;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientWrapper {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int clientState;
    public BillingServiceConnection serviceConnection;
    // The bound billing service; the stand-in has no client for its interface, so it stays null
    public IBinder service;
    public final Context context;
    public ExecutorService executorService;
    public final BroadcastManager broadcastManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String libraryVersion = "stand-in";

    // What the connected service supports; all false, since no service ever connects
    public boolean subscriptionsSupported;
    public boolean acknowledgeSupported;
    public boolean extraParamsSupported;
    public boolean skuPackageSupported;
    public boolean multiItemSupported;
    public boolean offerTokenSupported;
    public boolean productDetailsSupported;
    // Client options
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBillingEnabled;

    // The first argument is taken as the app passes it; the stand-in has no use for it
    public BillingClientWrapper(androidx.activity.BrandLists caller, Context context, PurchaseUpdateListener listener) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.broadcastManager = new BroadcastManager(this.context, listener);
    }

    public boolean isReady() {
        return clientState == 2 && serviceConnection != null && service != null;
    }

    public void logApiSuccess(zzge payload) {
        if (payload != null) {
            zzb.zzj("BillingLogger", "API success: operation " + payload.operation);
        }
    }

    public void logApiFailure(zzga payload) {
        if (payload != null && payload.failure != null) {
            zzb.zzj("BillingLogger", "API failure: operation " + payload.operation + ", reason " + payload.failure.reason
                    + ", response " + payload.failure.responseCode + " " + payload.failure.debugMessage);
        }
    }

    // Hands a failed result to the app's purchases-updated listener, with no purchases
    public void notifyPurchasesFailed(BillingResult result) {
        broadcastManager.purchasesListener.onPurchasesUpdated(result, null);
    }

    // Runs the task on the executor and, if it is not done within timeoutMs, cancels it and posts onTimeout to the
    // handler. Null when the client is not connected (always, here).
    public Future<?> submit(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (!isReady()) {
            return null;
        }
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        try {
            final Future<?> future = executorService.submit(task);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }, timeoutMs);
            }
            return future;
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public Handler resultHandler() {
        return mainHandler;
    }

    // The result to report when a call could not be submitted
    public BillingResult connectionStateResult() {
        if (clientState == 0 || clientState == 3) {
            return com.android.billingclient.api.b_2.j;
        }
        return com.android.billingclient.api.b_2.a(6, "Billing service could not take the request.");
    }
}
