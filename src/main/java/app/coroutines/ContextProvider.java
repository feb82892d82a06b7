package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Provides a coroutine context.
 */
public interface ContextProvider {
    /**
     * Implementations supply the context; this interface gives no default.
     */
    public CoroutineContext getCoroutineContext();
}
