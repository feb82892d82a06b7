// Stand-in for the Play Billing library's shrunk empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class f4_2 extends h4_2 {
    f4_2() {
        super(new Object[0]);
    }
}
