/*
 * Cancellation handler that passes the cause to the wrapped function on every call; invoke casts
 * its argument to Throwable and returns Unit so the node can be called as a Kotlin function.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancel extends CancelHandlerBase {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public final void onCancel(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public final String toString() {
        // Shows the wrapped handler's class name and this node's address in hex.
        return "InvokeOnCancel[" + handler.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
    }

    @Override
    public final Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }
}
