package downloadlisteners;

/** Told when a download is paused. */
public interface PauseListener {
    void onPause();
}
