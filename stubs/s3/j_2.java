// Stand-in for a shrunk one-item iterator; c turns true once its item is taken.
package s3;

import java.util.NoSuchElementException;

public final class j_2 extends p_2 {
    public boolean c;
    private final Object item;

    public j_2(Object item) {
        this.item = item;
    }

    @Override
    public boolean hasNext() {
        return !c;
    }

    @Override
    public Object next() {
        if (c) {
            throw new NoSuchElementException();
        }
        c = true;
        return item;
    }
}
