/*
 * Receives the completion callback of a media scan and discards the path and uri it is given.
 */
package app.click;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ProPhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}
