// Stand-in for kotlinx-coroutines' undispatched-completion lookup (carried copy's name): finds the
// ThreadLocalContinuation up the caller frames that must restore the thread context.
package app.coroutines;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextUtils {
    public static ThreadLocalContinuation<?> findThreadLocalCompletion(Continuation<?> cont, CoroutineContext context, Object oldValue) {
        if (!(cont instanceof CoroutineStackFrame) || context.get(ContextMarker.INSTANCE) == null) {
            return null;
        }
        CoroutineStackFrame frame = (CoroutineStackFrame) cont;
        while (frame != null) {
            // A dispatched coroutine restores the context itself.
            if (frame instanceof kotlinx.coroutines.DispatchedCoroutine) return null;
            frame = frame.getCallerFrame();
            if (frame instanceof ThreadLocalContinuation) {
                ThreadLocalContinuation<?> completion = (ThreadLocalContinuation<?>) frame;
                completion.contextHolder.set(new Pair<>(context, oldValue));
                return completion;
            }
        }
        return null;
    }
}
