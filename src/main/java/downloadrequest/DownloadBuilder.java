package downloadrequest;

import cancel.CancelListener;
import downloadcore.DownloadQueue;
import downloadlisteners.PauseListener;
import downloadlisteners.StartListener;
import downloadlisteners.TaskCallback;
import listeners.ProgressListener;

/** A download with its listeners; start queues it and returns its id (DownloadQueue.cancel takes it). */
public final class DownloadBuilder {
    public final DownloadRequest request;
    public StartListener startListener;
    public PauseListener pauseListener;
    public CancelListener cancelListener;
    public ProgressListener progressListener;

    public DownloadBuilder(DownloadRequest request) {
        this.request = request;
    }

    public int start(TaskCallback callback) {
        return DownloadQueue.enqueue(this, callback);
    }
}
