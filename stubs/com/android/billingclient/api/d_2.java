// Stand-in for the Play Billing library's shrunk ProductDetails name.
package com.android.billingclient.api;

import org.json.JSONException;

public class d_2 extends ProductDetails {
    public d_2(String json) throws JSONException {
        super(json);
    }
}
