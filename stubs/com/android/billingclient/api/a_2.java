// Stand-in for the Play Billing library's shrunk BillingClient name.
package com.android.billingclient.api;

import android.content.Context;

public class a_2 extends BillingClientImpl {
    public a_2(Context context) {
        super(context);
    }
}
