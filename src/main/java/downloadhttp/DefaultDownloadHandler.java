/*
 * Opens a download's connection with the shared config's timeouts and user agent, and returns it
 * already connected so the caller can read the status code.
 */
package downloadhttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import downloadcore.DownloaderConfig;

/** Opens the connection of a download over HttpURLConnection, with the configured timeouts. */
public class DefaultDownloadHandler {
    public HttpURLConnection connect(String url, DownloaderConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestProperty("User-Agent", config.userAgent);
        connection.setInstanceFollowRedirects(true);
        // A timeout or an unreachable host throws IOException here, which DownloadQueue.run
        // catches and turns into a failed download.
        connection.connect();
        return connection;
    }
}
