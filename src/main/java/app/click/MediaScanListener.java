/*
 * Accepts media scan completion callbacks and ignores both the scanned path and its content uri.
 */
package app.click;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}
