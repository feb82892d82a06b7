// Stand-in for the Play Billing library's shrunk result base (response code and debug message).
package com.android.billingclient.api;

public class c_2 {
    public int a;
    public String b;
}
