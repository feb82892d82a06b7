// Stand-in for the Play Billing library's QueryProductDetailsParams.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.h4_2;

public final class QueryProductDetailsParams {
    public final h4_2 a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = builder.a;
    }

    public static final class Builder {
        public h4_2 a;
    }

    public static final class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public String a;
            public String b;
        }
    }
}
