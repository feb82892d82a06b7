/*
 * Seek bar listener that, on each progress change, sets the eraser view's offset to progress minus
 * 150 and redraws it, doing nothing while the view is null. For example progress 0 gives -150, 150
 * gives 0 and 300 gives 150.
 */
package listeners;

import android.widget.SeekBar;

import photo.editor.fight.MagicEraser.EraserActivity;

public final class EraserOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public EraserOffsetListener(EraserActivity activity) {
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
            //set view offset
            activity.eraserView.setOffset(progress - 150);
            //force redraw
            activity.eraserView.invalidate();
        }
    }
}
