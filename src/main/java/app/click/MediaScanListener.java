package app.click;

import android.media.MediaScannerConnection;
import android.net.Uri;

import photo.editor.fight.Activities.FaceActivity;

/**
 * Scan-completion callback that does nothing with the path or uri.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String s, final Uri uri) {
        final boolean flag = FaceActivity.returnedFromEditor;
    }
}
