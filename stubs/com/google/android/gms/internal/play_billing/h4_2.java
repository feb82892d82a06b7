// Stand-in for the Play Billing library's shrunk immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class h4_2 extends AbstractList {
    public static final f4_2 d = new f4_2();
    private final Object[] items;

    h4_2(Object[] items) {
        this.items = items;
    }

    public static h4_2 k(Collection c) {
        return new h4_2(c.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
