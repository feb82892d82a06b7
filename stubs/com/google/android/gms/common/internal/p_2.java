// Stand-in for Kotlin's addSuppressed (shrunk into this name).
package com.google.android.gms.common.internal;

public final class p_2 {
    public static void a(Throwable exception, Throwable suppressed) {
        if (exception != suppressed) exception.addSuppressed(suppressed);
    }
}
