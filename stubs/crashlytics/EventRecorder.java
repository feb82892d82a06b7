// Stand-in for Crashlytics' deferred handler that records an event on the component once it arrives.
package crashlytics;

import deferred.Deferred;
import deferred.ValueProvider;
import metadata.EventData;

final class EventRecorder implements Deferred.Handler<CrashlyticsNativeComponent> {
    private final String event;
    private final String scope;
    private final long timestamp;
    private final EventData data;

    EventRecorder(String event, String scope, long timestamp, EventData data) {
        this.event = event;
        this.scope = scope;
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public void handle(ValueProvider<CrashlyticsNativeComponent> provider) {
        provider.get().recordEvent(event, scope, timestamp, data);
    }
}
