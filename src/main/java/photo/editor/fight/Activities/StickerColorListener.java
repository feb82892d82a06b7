package photo.editor.fight.Activities;

import listeners.ProgressListener;

/** The photo editor's sticker colour picker: the colour picked tints the selected sticker. */
public final class StickerColorListener implements ProgressListener {
    public final ProPhotoEditing editor;

    public StickerColorListener(ProPhotoEditing editor) {
        this.editor = editor;
    }

    @Override
    public final void onProgress(int color) {
        editor.applyStickerColor(color);
    }
}
