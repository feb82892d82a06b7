// Stand-in for the Play Billing library's Purchase, read from the purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final JSONObject json;

    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    /** 1 is PURCHASED, 2 PENDING. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 2);
    }
}
