// Stand-in for datatransport's SynchronizationGuard: runs a critical section under one lock.
package sync;

public class SynchronizationGuard {
    public interface CriticalSection<T> {
        T execute();
    }

    public synchronized <T> T runCriticalSection(CriticalSection<T> section) {
        return section.execute();
    }
}
