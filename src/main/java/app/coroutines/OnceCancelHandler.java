/*
 * Cancellation handler that runs the wrapped function at most once, however many times and from
 * however many threads it is invoked.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnceCancelHandler extends AbstractCancelHandler {
    public final Function1<Throwable, Unit> handler;

    private volatile int _invoked;

    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked");

    public OnceCancelHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
        _invoked = 0;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        // Only the caller that flips _invoked from 0 to 1 runs the handler; every later or
        // concurrent call sees 1 and returns without invoking it.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause);
        }
    }

    @Override
    public final Object invoke(Object o) {
        onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }
}
