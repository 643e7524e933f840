// Stand-in for Play Billing's SkuDetails (not served by any registry); the app only casts to it.
package com.android.billingclient.api;

public final class SkuDetails {
}
