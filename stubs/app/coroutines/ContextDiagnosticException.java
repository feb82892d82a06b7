// Stand-in for kotlinx-coroutines' diagnostic exception (carried copy's name): names the coroutine
// context an exception came from.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class ContextDiagnosticException extends RuntimeException {
    public ContextDiagnosticException(CoroutineContext context) {
        super(String.valueOf(context));
    }
}
