// Stand-in for the Play Billing library's ProductDetails, read from the product's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject o = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = o == null ? null : new OneTimePurchaseOfferDetails(o);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String a;
        public final String b;

        OneTimePurchaseOfferDetails(JSONObject o) {
            a = o.optString("formattedPrice");
            b = o.optString("offerIdToken");
        }
    }
}
