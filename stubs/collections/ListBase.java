// Stand-in for a shrunk immutable-list base class.
package collections;

import java.util.AbstractList;

public abstract class ListBase<E> extends AbstractList<E> {
    public static int flags;
}
