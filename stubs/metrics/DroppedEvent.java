// Stand-in for datatransport's dropped-event metric: why an event was dropped.
package metrics;

public class DroppedEvent {
    public enum Reason {
        INVALID_PAYLOD,
        MAX_RETRIES_REACHED
    }
}
