package com.google.android.gms.common.api.internal;

/** Requires a component that was set. */
public final class a_2 {
    private a_2() {
    }

    public static <T> T q(T instance, Class<T> type) {
        if (instance == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
        return instance;
    }
}
