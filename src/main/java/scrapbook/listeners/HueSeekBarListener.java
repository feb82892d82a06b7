/*
 * Passes the hue slider value to the selected sticker and, for any nonzero hue, resets the color
 * picker's selection to 0. Non-sticker selections are ignored and any exception is discarded.
 */
package scrapbook.listeners;

import android.view.View;
import android.widget.SeekBar;

import sticker.StickerView;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

// Sets the hue progress on the selected StickerView
public final class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ScrapbookActivity activity;

    public HueSeekBarListener(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The selection is read again on every change, so if the selection switches during a
            // drag, later values go to the new view.
            View selectedView = activity.selectedView;
            // Only a StickerView selection takes a hue; with nothing selected the slider does
            // nothing.
            if (selectedView != null && (selectedView instanceof StickerView)) {
                ((StickerView) selectedView).setHueProg(progress);
                // A hue of 0 leaves the color picker alone; any other value, such as 120, sets its
                // selected color to 0.
                if (progress != 0) {
                    activity.colorPicker.setSelectedColor(0);
                }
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
