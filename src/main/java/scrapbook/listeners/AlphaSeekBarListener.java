package scrapbook.listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import sticker.StickerView;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Sets the alpha progress on the selected StickerView
public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ScrapbookActivity activity;

    public AlphaSeekBarListener(ScrapbookActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked as needing API 16, so lint flags calls on older levels.
     */
    @Override
    @RequiresApi(api = 16)
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            View selectedView = activity.selectedView;
            // Progress is passed to the selected StickerView unchanged. Unlike hue, the color
            // picker selection is never touched, and any exception is discarded.
            if (selectedView != null && (selectedView instanceof StickerView)) {
                ((StickerView) selectedView).setAlphaProg(progress);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
