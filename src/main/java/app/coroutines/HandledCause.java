package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds a failure cause together with a flag telling whether it was handled.
 */
public class HandledCause {
    public final Throwable cause;

    /**
     * handled is stored as 1 or 0 so HANDLED_UPDATER can change it atomically.
     */
    public HandledCause(boolean handled, Throwable cause) {
        this.cause = cause;
        _handled = handled ? 1 : 0;
    }

    /**
     * The updater needs a volatile int field named exactly "_handled".
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(HandledCause.class, "_handled");

    // 0: unhandled, 1: handled
    private volatile int _handled;

    /**
     * Returns `true` if this cause was created or marked as handled.
     */
    public final boolean isHandled() {
        return _handled != 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
