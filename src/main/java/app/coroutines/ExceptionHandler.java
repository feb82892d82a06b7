/*
 * Coroutine context element that receives exceptions; it is looked up in a context through the
 * single Key.KEY instance, and handleException may pass reflection exceptions to its caller.
 */
package app.coroutines;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
    /**
     * Key for [ExceptionHandler] instance in the coroutine context.
     */
    final static class Key implements CoroutineContext.Key<ExceptionHandler> {
        public static final Key KEY = new Key();
    }

    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
