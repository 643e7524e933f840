// Stand-in for Play Billing's BillingResult (not served by any registry); only the members this app calls.
package com.android.billingclient.api;

public final class BillingResult {
    // Response code (BillingClient.BillingResponseCode: 0 OK, -1 service disconnected, 3 billing unavailable, ...)
    public int a;
    // Debug message
    public String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
