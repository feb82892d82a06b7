/*
 * Stores a picked colour as the text screen's shadow colour, then refreshes the preview so it
 * draws with the new value.
 */
package colors;

import listeners.ProgressListener;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;

/** The text screen's shadow colour pick. */
public final class TextColorListener implements ProgressListener {
    public final TextActivity activity;

    public TextColorListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int color) {
        activity.shadowColor = color;
        activity.updatePreview();
    }
}
