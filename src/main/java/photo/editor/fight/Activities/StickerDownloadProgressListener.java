package photo.editor.fight.Activities;

import listeners.ProgressListener;

/** Shows a sticker pack download's percent in the face editor's download panel. */
public final class StickerDownloadProgressListener implements ProgressListener {
    public final FaceActivity activity;

    public StickerDownloadProgressListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int percent) {
        this.activity.progressText.setText(percent + "%");
    }
}
