package cancel;

/** Told when a download or a dialog is cancelled. */
public interface CancelListener {
    void onCancel();
}
