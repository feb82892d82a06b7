// Stand-in for the kotlinx-coroutines result helper (shrunk into this name): the result of a
// coroutine's final state.
package util;

public final class CoroutineResults {
    public static Object stateToResult(Object state) {
        return state instanceof kotlinx.coroutines.CompletedExceptionally
                ? kotlin.ResultKt.createFailure(((kotlinx.coroutines.CompletedExceptionally) state).cause) : state;
    }
}
