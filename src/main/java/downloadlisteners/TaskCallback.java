package downloadlisteners;

/** Told once a download ends: the file is complete, or it failed. Both run on the main thread. */
public interface TaskCallback {
    void onComplete();

    void onError();
}
