/*
 * Runs downloads on a small thread pool, writes each response to its file and posts listener calls
 * through a main-looper handler. enqueue calls the start listener at once, and a worker then runs
 * the transfer. Afterwards the shared cancelled set decides whether the cancel listener or the
 * callback is told. cancel only marks an id, and run polls that mark between writes.
 */
package downloadcore;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import downloadlisteners.TaskCallback;
import downloadrequest.DownloadBuilder;

/**
 * Runs downloads on a background thread, one file each, and reports start, progress (percent),
 * cancel and the end on the main thread. A cancelled download reports no end.
 */
public final class DownloadQueue {
    /**
     * Created lazily by the synchronized initialize, so two callers arriving together cannot build
     * two pools.
     */
    private static ExecutorService executor;
    /**
     * incrementAndGet starts from 0, so the first id is 1.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private DownloadQueue() {
    }

    public static synchronized void initialize() {
        if (executor == null) executor = Executors.newFixedThreadPool(3);
    }

    public static void cancel(int id) {
        cancelled.add(id);
    }

    public static int enqueue(DownloadBuilder download, TaskCallback callback) {
        initialize();
        int id = ids.incrementAndGet();
        // Called directly on the thread that calls enqueue, not posted, and before the task is
        // queued.
        if (download.startListener != null) download.startListener.onStart();
        executor.execute(() -> {
            boolean ok = run(id, download);
            // remove both tests the mark and clears it, so a cancelled download reports only
            // onCancel, even when run returned true.
            if (cancelled.remove(id)) {
                if (download.cancelListener != null) main.post(download.cancelListener::onCancel);
            } else {
                main.post(ok ? callback::onComplete : callback::onError);
            }
        });
        return id;
    }

    private static boolean run(int id, DownloadBuilder download) {
        DownloaderConfig config = DownloaderConfig.instance;
        File dir = new File(download.request.dirPath);
        File file = new File(dir, download.request.fileName);
        try {
            dir.mkdirs();
            HttpURLConnection connection = config.httpClient.connect(download.request.url, config);
            // Integer division keeps only 200–299; for example, a 404 gives 4 and fails.
            if (connection.getResponseCode() / 100 != 2) return false;
            // getContentLength gives -1 when the size is unknown, so the percent then stays 0.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (cancelled.contains(id)) break;
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, with a total of 20000 after one full 8192-byte read: 819200 /
                    // 20000 = 40.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && download.progressListener != null) {
                        lastPercent = percent;
                        main.post(() -> download.progressListener.onProgress(percent));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // A cancelled transfer still returns true, but its partial file is deleted.
            if (cancelled.contains(id)) file.delete();
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }
}
