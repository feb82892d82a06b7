package listener;

/**
 * Progress of the background list download. onBackgroundsLoaded(true) tells that new entries were
 * added to the list.
 */
public interface BackgroundLoadListener {
    void onLoadStarted(boolean started);

    void onLoadFinished(boolean finished);

    void onLoadFailed(boolean failed);

    void onLoadCancelled(boolean cancelled);

    void onBackgroundsLoaded(boolean loaded);
}
