// Stand-in for Play Billing's Purchase (not served by any registry); only the members this app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    // The purchase's original json
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    // 1 purchased, 2 pending; the json's "purchaseState" 4 means pending, as PlayBillingActivity.handlePurchase reads it
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", false);
    }

    public boolean isAutoRenewing() {
        return c.optBoolean("autoRenewing", false);
    }

    // null when the json has no token
    public String getPurchaseToken() {
        return c.optString("purchaseToken", null);
    }
}
