/*
 * Seek bar listener that acts only when the user releases the bar: it sets the eraser view's
 * threshold and then starts a ProcessTask unless there is no image or one is already processing.
 */
package listeners;

import android.widget.SeekBar;

import photo.editor.fight.MagicEraser.EraserActivity;
import photo.editor.fight.MagicEraser.EraserView;

public final class EraserThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public EraserThresholdListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    //set tolerance value when tracking finished
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        //check instance
        if (activity.eraserView != null) {
            // Threshold is progress plus 10, so progress 0 gives 10 and progress 90 gives 100.
            activity.eraserView.setThreshold(seekBar.getProgress() + 10);
            //perform processing
            EraserView eraserView = activity.eraserView;
            if (eraserView.imageBitmap != null && !eraserView.processing) {
                // Setting the flag before starting the task keeps a further release from starting
                // another task until processing is cleared.
                eraserView.processing = true;
                eraserView.new ProcessTask(EraserView.PROCESS_ARG).execute();
            }
        }
    }

    //slide listener method unused
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
