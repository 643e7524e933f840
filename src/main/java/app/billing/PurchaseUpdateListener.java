/*
 * Receives purchase updates from the billing client, grants each completed purchase and
 * acknowledges any that are not yet acknowledged. A result with code 0 and a non-null list is
 * processed one purchase at a time. Code 1 posts a cancellation toast, and any other code shows a
 * short Snackbar with the code. The activity field serves two roles: onPurchasesUpdated treats it
 * as a PlayBillingActivity and execute treats it as an Uploader. Each instance must therefore be
 * built with the type matching the method that will be called on it.
 */
package app.billing;

import consent.ConsentFailureListener;
import app.tasks.Task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.snackbar.Snackbar;

import java.util.Iterator;
import java.util.List;

import z2.y_2;
import z2.z;

public final class PurchaseUpdateListener implements Task.Executable, SynchronizationGuard.CriticalSection {
    public final Object activity;

    public final void onPurchasesUpdated(BillingResult billingResult, List list)
    {
        // This cast throws ClassCastException if the instance was built around an Uploader.
        PlayBillingActivity billingActivity = (PlayBillingActivity) activity;

        Purchase purchase;
        // The whole update is ignored when the activity has no billing client yet.
        if (billingActivity.billingClient != null) {
            int responseCode = billingResult.a;
            String debugMessage = billingResult.b;
            // Code 0 with a null list falls through to the generic error branch and shows a
            // Snackbar.
            if (responseCode == 0 && list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    purchase = (Purchase) it.next();
                    boolean purchased = purchase.getPurchaseState() == 1;
                    if (!purchased) {
                        String message;
                        // State 2 is treated as pending. Its toast is posted through a main-looper
                        // Handler so this callback can run on any thread. Every other
                        // non-purchased state is only logged.
                        if (purchase.getPurchaseState() == 2) {
                            new Handler(Looper.getMainLooper()).post(new androidx.activity.PurchasePendingToast(billingActivity));
                            message = "Pending purchase...";
                        } else {
                            message = "Other Errors";
                        }
                        Log.d("PlayBillingHelper", message);
                    } else {
                        // Entitlement is granted before the acknowledgement, so the user gets
                        // access even when the acknowledgement below fails.
                        billingActivity.handlePurchase(purchase);
                        if (!purchase.isAcknowledged()) {
                            // Acknowledge the purchase; each failure is logged and reported to the listener
                            String purchaseToken = purchase.getPurchaseToken();
                            // A missing token throws out of the loop, so any later purchases in
                            // the same list are not processed.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            z2.a_2 acknowledgeParams = new z2.a_2();
                            acknowledgeParams.a = purchaseToken;
                            billingcore.BillingClientWrapper billingClient = billingActivity.billingClient;
                            boolean ready = billingClient.isReady();
                            ConsentFailureListener acknowledgeListener = billingActivity.sessionTracker;
                            BillingResult failure;
                            // The checks run in order: client not ready, empty token,
                            // acknowledgement unsupported, then the submit call. The first failing
                            // check logs its own failure event and passes the error result to the
                            // session listener's acknowledgement callback.
                            if (!ready) {
                                failure = com.android.billingclient.api.b_2.j;
                                billingClient.logApiFailure(billingcore.BillingEventFactory.failure(2, 3, failure));
                                acknowledgeListener.getClass();
                                ConsentFailureListener.onAcknowledgeResponse(failure);
                            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                failure = com.android.billingclient.api.b_2.g;
                                billingClient.logApiFailure(billingcore.BillingEventFactory.failure(26, 3, failure));
                                acknowledgeListener.getClass();
                                ConsentFailureListener.onAcknowledgeResponse(failure);
                            } else if (!billingClient.acknowledgeSupported) {
                                failure = com.android.billingclient.api.b_2.b;
                                billingClient.logApiFailure(billingcore.BillingEventFactory.failure(27, 3, failure));
                                acknowledgeListener.getClass();
                                ConsentFailureListener.onAcknowledgeResponse(failure);
                            } else if (billingClient.submit(new y_2(billingClient, acknowledgeParams, acknowledgeListener), 30000L, new z(billingClient, acknowledgeListener), billingClient.resultHandler()) == null) {
                                failure = billingClient.connectionStateResult();
                                billingClient.logApiFailure(billingcore.BillingEventFactory.failure(25, 3, failure));
                                acknowledgeListener.getClass();
                                ConsentFailureListener.onAcknowledgeResponse(failure);
                            }
                        }
                    }
                    Log.d("PlayBillingHelper", "Verify Purchases...");
                }
                Log.d("PlayBillingHelper", "onPurchaseUpdated" + billingResult.a + debugMessage);
            } else if (responseCode == 1) {
                new Handler(Looper.getMainLooper()).post(new b0.PurchaseCancelledToast(billingActivity));
                Log.d("PlayBillingHelper", "Purchase cancelled....");
            } else {
                // Duration -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(billingActivity.findViewById(android.R.id.content), "Error purchasing: " + billingResult.a, -1).show();
                Log.d("PlayBillingHelper", "Error Purchase Updated: " + debugMessage + billingResult.a);
            }
        }
    }

    /**
     * This path casts the same field to Uploader, so it only works for instances built with an
     * Uploader.
     */
    @Override
    public final Object execute() {
        return Uploader.i((Uploader) this.activity);
    }

    public PurchaseUpdateListener(Object obj) {
        this.activity = obj;
    }
}
