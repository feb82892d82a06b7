package androidx.fragment.app;

import listeners.ProgressListener;
import photo.editor.fight.Activities.ProPhotoEditing;

/** The photo editor's sticker colour picker: the colour picked tints the selected sticker. */
public final class x_2 implements ProgressListener {
    public final ProPhotoEditing editor;

    public x_2(ProPhotoEditing editor) {
        this.editor = editor;
    }

    @Override
    public final void onProgress(int color) {
        editor.applyStickerColor(color);
    }
}
