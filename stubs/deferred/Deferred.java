// Stand-in for Firebase's Deferred: a value that arrives later, handed to each waiting handler.
package deferred;

public interface Deferred<T> {
    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }
}
