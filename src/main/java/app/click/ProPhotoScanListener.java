package app.click;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import stickers.StickerItem;
import photo.editor.fight.Activities.ProPhotoEditing;

/**
 * Scan-completion callback; the path and uri are ignored.
 */
public final class ProPhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String s, final Uri uri) {
        final ArrayList<StickerItem> stickerItems = ProPhotoEditing.stickerList;
    }
}
