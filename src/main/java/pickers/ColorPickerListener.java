package pickers;

import android.view.View;

import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import sticker.StickerView;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * A colour picked on the scrapbook's line: kind 4 tints the selected photo sticker with it.
 */
public final class ColorPickerListener implements OnColorChangedListener {
    public final ScrapbookActivity activity;
    public final int kind;

    public ColorPickerListener(ScrapbookActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgress(int color) {
        View selected = activity.selectedView;
        if (selected instanceof StickerView) {
            ((StickerView) selected).setStickerColorFilter(color);
        }
    }
}
