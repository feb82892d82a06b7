package app.coroutines;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import util.CoroutineResults;

/**
 * Continuation that keeps a saved thread context in a ThreadLocal and restores it when it resumes.
 */
final public class ThreadLocalContinuation<T> extends kotlinx.coroutines.internal.ScopeCoroutine<T> {

    public ThreadLocalContinuation(Continuation uCont, CoroutineContext _context) {
        // ContextMarker is added only when the given context lacks it, so the context passed up
        // always holds exactly one.
        super(_context.get(ContextMarker.INSTANCE) == null ? _context.plus(ContextMarker.INSTANCE) : _context, uCont);
        // With a Dispatcher interceptor the constructor returns early, so contextHolder stays
        // empty and afterResume skips the restore.
        if (uCont.getContext().get(ContinuationInterceptor.Key) instanceof kotlinx.coroutines.CoroutineDispatcher) {
            // no thread context is saved when a Dispatcher intercepts the continuation
            return;
        }
        Object oldValue = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(_context, null);
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(_context, oldValue);
        // The pair is stored only for the constructing thread; afterResume on another thread finds null.
        contextHolder.set(new Pair<>(_context, oldValue));
    }

    @Override
    public final void afterResume(Object state) {
        // The saved pair is applied and cleared before resuming, so it takes effect at most once
        // per thread.
        Pair<CoroutineContext, Object> pair = contextHolder.get();
        if (pair != null) {
            CoroutineContext oldContext = pair.getFirst();
            Object oldValue = pair.getSecond();
            kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(oldContext, oldValue);
            contextHolder.set(null);
        }

        Object result = CoroutineResults.stateToResult(state);
        Continuation<T> cont = this.uCont;
        CoroutineContext context = cont.getContext();
        Object value = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, null);
        ThreadLocalContinuation<?> undispatchedCompletion = value != kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS
                ? ContextUtils.findThreadLocalCompletion(cont, context, value)
                : null;
        try {
            cont.resumeWith(result);
        } finally {
            // The finally block runs even when resumeWith throws. With a completion found, the
            // restore happens only if that completion still held a pair.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
                kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, value);
            }
        }
    }

    public final ThreadLocal<Pair<CoroutineContext, Object>> contextHolder = new ThreadLocal<>();

    /**
     * Clears the pair and returns true only on the first call per thread; later calls return
     * false.
     */
    public final boolean clearThreadLocal() {
        Pair<CoroutineContext, Object> pair = contextHolder.get();
        if (pair != null) {
            contextHolder.set(null);
            return true;
        }
        return false;
    }

}
