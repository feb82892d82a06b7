/*
 * Completion node that forwards each cancellation cause straight to the wrapped function with no
 * guard, so the function runs once per call to invoke or onCancellation.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DirectCancelHandler extends CompletionNode {
    public final Function1<Throwable, Unit> handler;

    public DirectCancelHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public final Object invoke(Object o) {
        onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }
}
