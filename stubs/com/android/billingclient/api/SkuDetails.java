// Stand-in for the Play Billing library's SkuDetails (only named as a type).
package com.android.billingclient.api;

public class SkuDetails {
}
