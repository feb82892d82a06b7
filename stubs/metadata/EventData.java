// Stand-in for Crashlytics' event metadata (only passed along).
package metadata;

public class EventData {
}
