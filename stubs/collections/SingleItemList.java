// Stand-in for a shrunk one-item immutable list (the same list as s3.o_2).
package collections;

public final class SingleItemList<E> extends s3.o_2<E> {
    public SingleItemList(E item) {
        super(item);
    }
}
