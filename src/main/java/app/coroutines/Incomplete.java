package app.coroutines;

/**
 * State of a job that has not completed yet.
 */
public interface Incomplete {
    /**
     * InactiveNodeList returns false here while still holding a list.
     */
    boolean isActive();

    NodeList getList();
}
