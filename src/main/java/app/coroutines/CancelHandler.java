package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handler that is invoked with a cause.
 */
public abstract class CancelHandler extends kotlinx.coroutines.internal.LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    /**
     * Called with the cause; subclasses decide whether repeated calls reach a handler.
     */
    public abstract void onCancellation(Throwable cause);
}
