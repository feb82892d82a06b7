/*
 * Runnable whose run method returns at once without doing anything.
 */
package listeners;

/**
 * Empty Runnable.
 */
public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }

}
