package app.coroutines;

/**
 * State of an inactive job with the list of nodes.
 */
public final class InactiveNodeList implements Incomplete {
    public final NodeList list;

    public InactiveNodeList(NodeList list) {
        this.list = list;
    }

    /**
     * Always false, whatever the list holds.
     */
    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final NodeList getList() {
        return list;
    }

    @Override
    public final String toString() {
        // Uses Object.toString, so the list is not shown.
        return super.toString();
    }
}
