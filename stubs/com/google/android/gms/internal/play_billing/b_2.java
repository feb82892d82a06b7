// Stand-in for the Play Billing library's shrunk holder of the empty purchase list given on failure.
package com.google.android.gms.internal.play_billing;

public final class b_2 {
    public static final h4_2 g = h4_2.d;
}
