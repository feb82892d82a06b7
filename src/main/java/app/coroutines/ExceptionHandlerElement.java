/*
 * Context element with no data whose constructor registers it under the shared KEY, so looking up
 * KEY in a context returns it.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement {
    public static final Key KEY = new Key();

    public ExceptionHandlerElement() {
        super(KEY);
    }

    public static final class Key implements CoroutineContext.Key<ExceptionHandlerElement> {}
}
