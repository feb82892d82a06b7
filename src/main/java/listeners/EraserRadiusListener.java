/*
 * Seek bar listener that, on each progress change, sets the eraser view's radius to progress plus
 * 2 and redraws it, skipping this while the view is null. Progress 0 gives radius 2 and progress
 * 48 gives 50.
 */
package listeners;

import android.widget.SeekBar;

import photo.editor.fight.MagicEraser.EraserActivity;

public final class EraserRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public EraserRadiusListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    //listen for changes
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //check instance
        if (activity.eraserView != null) {
            //set view radius
            activity.eraserView.setRadius(progress + 2);
            //force redraw
            activity.eraserView.invalidate();
        }
    }
}
