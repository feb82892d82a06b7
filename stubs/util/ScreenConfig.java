// Stand-in for the Kotlin / kotlinx-coroutines result helpers (shrunk into this name): a failed result
// from a throwable, and the result of a coroutine's final state.
package util;

public final class ScreenConfig {
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static Object stateToResult(Object state) {
        return state instanceof kotlinx.coroutines.CompletedExceptionally
                ? createFailure(((kotlinx.coroutines.CompletedExceptionally) state).cause) : state;
    }
}
