package products;

import android.util.Log;

import app.billing.PlayBillingActivity;

import billingcore.ProductDetails;

import com.android.billingclient.api.BillingResult;

import java.util.List;

// Receives the product-details query result: keeps each product by id, then lets the screen show the prices.
public final class ProductDetailsCallback {
    public final PlayBillingActivity activity;

    public ProductDetailsCallback(PlayBillingActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public final void onProductDetailsResult(BillingResult result, List<ProductDetails> list) {
        if (result.a != 0) {
            Log.d("PlayBillingHelper", "Product details not loaded. Response code: " + result.a + " " + result.b);
            return;
        }
        if (list.isEmpty()) {
            // The store answers OK with no details for product ids it does not know
            Log.d("PlayBillingHelper", "No product details returned.");
            return;
        }
        for (ProductDetails details : list) {
            activity.productDetails.put(details.productId, details);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onProductDetailsLoaded(activity.productDetails);
            }
        });
    }
}
