// Stand-in for Play Billing's table of BillingResult constants (not served by any registry); only the members this app calls.
package com.android.billingclient.api;

public final class b_2 {
    // OK
    public static final BillingResult a = a(0, "");
    // Acknowledging purchases is not supported by the connected service
    public static final BillingResult b = a(-2, "Client does not support acknowledging purchases.");
    // No Play Store billing service on the device
    public static final BillingResult c = a(3, "Billing service unavailable on device.");
    // Client is already connecting
    public static final BillingResult d = a(5, "Client is already in the process of connecting to billing service.");
    // Invalid product type
    public static final BillingResult e = a(5, "Product type must be provided.");
    // Extra params for the buy intent are not supported
    public static final BillingResult f = a(-2, "Client does not support extra params.");
    // Invalid purchase token
    public static final BillingResult g = a(5, "Invalid purchase token.");
    // OK
    public static final BillingResult i = a(0, "");
    // Service not connected
    public static final BillingResult j = a(-1, "Service not connected.");
    // Timed out
    public static final BillingResult k = a(-3, "Timeout communicating with service.");
    // Subscriptions are not supported
    public static final BillingResult l = a(-2, "Client does not support subscriptions.");
    // Multi-item purchases are not supported
    public static final BillingResult m = a(-2, "Client does not support multi-item purchases.");
    // Offer tokens are not supported
    public static final BillingResult n = a(-2, "Client does not support offer token.");
    // Product details are not supported
    public static final BillingResult o = a(-2, "Client does not support ProductDetails.");
    // Purchase flow launched with no purchases-updated listener registered
    public static final BillingResult q = a(5, "No valid listener for purchases updates.");

    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
