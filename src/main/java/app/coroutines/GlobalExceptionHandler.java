/*
 * Reports a coroutine exception by calling each loaded handler in list order, then always hands
 * the exception, tagged with its context, to the current thread's uncaught exception handler.
 */
package app.coroutines;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import loader.HandlerLoader;

/**
 * Passes an exception to every loaded [ExceptionHandler] and then to the
 * uncaught exception handler of the current thread.
 */
public final class GlobalExceptionHandler {
    /**
     * Built once when the class initialises; the loop below walks this list in order.
     */
    public static final List<ExceptionHandler> handlers = SequencesKt.toList(SequencesKt.asSequence(HandlerLoader.loadHandlers()));

    public static final void handleException(CoroutineContext context, Throwable exception) {
        for (ExceptionHandler handler: handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable t) {
                Thread currentThread = Thread.currentThread();
                Throwable reported;
                // A handler that rethrows the very same exception has it reported as is; any other
                // failure is wrapped, with the original added as suppressed.
                if (exception == t) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", t);
                    kotlin.ExceptionsKt.addSuppressed(reported, exception);
                }
                // Reporting a handler failure inside the loop lets the remaining handlers still
                // run.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }

        Thread currentThread = Thread.currentThread();
        try {
            // Guarded so that a failure while attaching the context diagnostic still ends in the
            // report below.
            kotlin.ExceptionsKt.addSuppressed(exception, new ContextDiagnosticException(context));
        } catch (Throwable t) {
            kotlin.ResultKt.createFailure(t);
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
