// Stand-in for datatransport's SQLite event store: keeps no events, counts dropped ones in memory.
package store;

import java.util.HashMap;
import java.util.Map;

import metrics.DroppedEvent;
import runtime.TransportContext;

/**
 * Keeps no events, so hasPendingEvents always gives false; dropped counts build up in memory under
 * a "source/reason" key.
 */
public class SqliteEventStore {
    public final Map<String, Long> droppedCounts = new HashMap<>();

    public interface Function<T, U> {
        U apply(T input);
    }

    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public synchronized void recordDropped(long count, DroppedEvent.Reason reason, String source) {
        String key = source + "/" + reason;
        Long old = droppedCounts.get(key);
        droppedCounts.put(key, (old == null ? 0 : old) + count);
    }

    public boolean hasPendingEvents(TransportContext context) {
        return false;
    }
}
