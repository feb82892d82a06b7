// Stand-in for Crashlytics' native component interface.
package crashlytics;

import metadata.EventData;

public interface CrashlyticsNativeComponent {
    void recordEvent(String event, String scope, long timestamp, EventData data);

    SessionLog getLogger(String tag);

    boolean isEnabled();

    boolean isLoggable(String tag);
}
