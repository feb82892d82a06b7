package downloadcore;

import downloaddatabase.NoOpDownloadDatabase;
import downloadhttp.DefaultDownloadHandler;

/** The downloader's settings (one instance): timeouts in ms, user agent, connection and database. */
public final class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int readTimeout = 20_000;
    public int connectTimeout = 20_000;
    public String userAgent = "PRDownloader";
    public DefaultDownloadHandler httpClient = new DefaultDownloadHandler();
    public NoOpDownloadDatabase database = new NoOpDownloadDatabase();
}
