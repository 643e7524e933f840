// Stand-in for Play Billing's BillingFlowParams (not served by any registry); only the members this app calls.
package billingcore;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Fields are set directly here, with no build step; Play Billing makes BillingFlowParams through a
 * Builder whose build() checks the product list.
 */
public final class PurchaseFlowParams {
    public boolean packageNameSet;
    public String accountId;
    public String profileId;
    public UpdateParams updateParams;
    public List<SkuDetails> skuDetailsList;
    public boolean offerPersonalized;
    public List<ProductParams> productParamsList;

    public static final class UpdateParams {
        public String oldPurchaseToken;
        public int prorationMode;
        public String externalTransactionId;
    }

    public static final class ProductParams {
        public final ProductDetails details;
        public final String offerToken;

        public ProductParams(Builder builder) {
            this.details = builder.details;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails details;
            public String offerToken;
        }
    }
}
