package downloadlisteners;

/** Told when a download starts. */
public interface StartListener {
    void onStart();
}
