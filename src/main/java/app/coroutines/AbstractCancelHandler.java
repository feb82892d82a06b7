package app.coroutines;

/**
 * Base class for nodes such as [OnceCancelHandler].
 */
public abstract class AbstractCancelHandler extends CompletionNode {
}
