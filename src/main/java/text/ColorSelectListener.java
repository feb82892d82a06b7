/*
 * Stores each colour the picker reports as the text screen's text colour, then has the screen
 * redraw its preview so the change shows at once.
 */
package text;

import listeners.ProgressListener;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;

/** The text screen's text colour pick. */
public final class ColorSelectListener implements ProgressListener {
    public final TextActivity activity;

    public ColorSelectListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int color) {
        activity.textColor = color;
        activity.updatePreview();
    }
}
