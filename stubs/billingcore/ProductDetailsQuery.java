// Stand-in for Play Billing's QueryProductDetailsParams (not served by any registry); only the members this app calls.
package billingcore;

import java.util.List;

public final class ProductDetailsQuery {
    public final List<Product> productList;

    public ProductDetailsQuery(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
