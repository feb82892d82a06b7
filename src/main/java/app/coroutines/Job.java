package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * A cancellable unit of work that is kept as an element of a coroutine context.
 */
public interface Job extends CoroutineContext.Element {
    /**
     * Key for [Job] instance in the coroutine context.
     */
    final static class Key implements CoroutineContext.Key<Job> {
        /**
         * One shared key for every Job in a context.
         */
        public static final Key KEY = new Key();
    }

    /**
     * NO_FLAGS is 0, meaning no bits set.
     */
    public static final int NO_FLAGS = beginNoFlags();

    static int beginNoFlags() {
        return 0;
    }

    // ------------ state query ------------

    /**
     * Returns `true` while this job is active.
     */
    public boolean isActive();

    /**
     * Cancels this job with the given cancellation [cause].
     */
    public void cancel(CancellationException cause);

    /**
     * Returns the cancellation exception of this job.
     */
    public CancellationException getCancellationException();

    /**
     * Attaches a child job [child] to this job and returns a handle to the link.
     */
    public ChildHandle attachChild(ChildJob child);

    /**
     * Starts this job.
     */
    public boolean start();

    // ------------ state update ------------

    /**
     * Registers a [handler] that is invoked with the cause once this job completes.
     */
    public CompletionHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    /**
     * Holds static helpers that fill in default arguments.
     */
    final static class Defaults {
        /**
         * Calls invokeOnCompletion with the flags selected by the bits of capture$mask.
         */
        public static CompletionHandle invokeOnCompletion(Job instance, boolean onCancelling, CompletionNode handler, int capture$mask) {
            // Bit 1 forces onCancelling to false whatever is passed. Bit 2 alone decides
            // invokeImmediately. For example, mask 3 gives (false, true) and mask 0 gives
            // (onCancelling, false).
            return instance.invokeOnCompletion((capture$mask & 1) != 0 ? false : onCancelling, (capture$mask & 2) != 0, handler);
        }
    }
}
