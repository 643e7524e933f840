// Stand-in for Play Billing's ProductDetails (not served by any registry); only the members this app calls.
// Nothing here fills it: product details come only from a Play service, which never connects.
package billingcore;

import java.util.List;

import org.json.JSONObject;

public final class ProductDetails {
    public String productId = "";
    // "subs" or "inapp"
    public String productType = "";
    // The details' original json
    public JSONObject json = new JSONObject();
    public String detailsToken = "";
    public String serializedDocId;
    // null for one-time products
    public List<SubscriptionOffer> subscriptionOffers;
    // null for subscriptions
    public OneTimeOffer oneTimeOffer;

    public OneTimeOffer oneTimeOfferDetails() {
        return oneTimeOffer;
    }

    public static final class OneTimeOffer {
        public String offerToken;
    }

    public static final class SubscriptionOffer {
        public String offerToken = "";
        public PricingPhases pricingPhases;
    }

    public static final class PricingPhases {
        public List<PricingPhase> phaseList;
    }

    public static final class PricingPhase {
        public String formattedPrice;
        // ISO 8601 period, e.g. "P1W"
        public String billingPeriod;
    }
}
