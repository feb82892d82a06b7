/*
 * Seek bar listener that passes each progress value directly to the puzzle view as piece padding.
 */
package app.collage.handlers;

import android.widget.SeekBar;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

public final class PiecePaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageMakerActivity activity;

    public PiecePaddingListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every change, whether made by the user or set in code, since fromUser is not
        // checked.
        activity.puzzleView.setPiecePadding(progress);
    }
}
