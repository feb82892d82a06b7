// Stand-in for Firebase's OptionalProvider: handlers wait until the value is there (no component delivers one here).
package components;

import java.util.ArrayList;
import java.util.List;

import deferred.Deferred;
import deferred.ValueProvider;

public class OptionalValue<T> implements Deferred<T>, ValueProvider<T> {
    private final List<Deferred.Handler<T>> waiting = new ArrayList<>();
    private T value;

    @Override
    public synchronized void whenAvailable(Deferred.Handler<T> handler) {
        if (value != null) {
            handler.handle(this);
        } else {
            waiting.add(handler);
        }
    }

    @Override
    public T get() {
        return value;
    }
}
