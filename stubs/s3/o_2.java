// Stand-in for a shrunk one-item immutable list.
package s3;

public class o_2<E> extends collections.ListBase<E> {
    private final E item;

    public o_2(E item) {
        this.item = item;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }

    public p_2 g_4() {
        return new j_2(item);
    }
}
