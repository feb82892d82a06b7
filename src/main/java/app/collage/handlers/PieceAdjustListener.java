/*
 * Seek bar listener whose effect depends on the activity's editMode. The mode is read on every
 * progress change, so switching the mode sends the same bar to a different setting.
 */
package app.collage.handlers;

import android.widget.SeekBar;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

public final class PieceAdjustListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageMakerActivity activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public PieceAdjustListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any mode other than 1 or 2 ignores the change.
        int mode = activity.editMode;
        // Mode 1 adjusts the line size, mode 2 the piece corner radius
        if (mode != 1) {
            if (mode == 2) {
                // progress is passed unscaled, as it is for the line size below.
                activity.puzzleView.setPieceRadian(progress);
            }
        } else {
            activity.puzzleView.setLineSize(progress);
        }
    }
}
