// Stand-in for the Play Billing library's BillingResult.
package com.android.billingclient.api;

public class BillingResult extends c_2 {
    public BillingResult() {
    }

    public BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
