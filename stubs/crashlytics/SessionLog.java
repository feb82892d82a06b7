// Stand-in for Crashlytics' native session file provider (no member is called).
package crashlytics;

public interface SessionLog {
}
