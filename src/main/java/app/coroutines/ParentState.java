package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * State element that can hand over its state to a following element.
 */
public interface ParentState<S> extends StateElement<S> {
    CoroutineContext getContext();

    /**
     * Returns the element that takes over this state.
     */
    ParentState<S> nextState();
}
