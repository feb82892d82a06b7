/*
 * Seek bar listener that, when the user releases the bar, previews the original bitmap for
 * progress 0 and otherwise a copy feathered with the progress value as its level.
 */
package listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.fight.MagicEraser.FeatherActivity;

public final class FeatherThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final FeatherActivity activity;

    public FeatherThresholdListener(FeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    //stop tracking after user has chosen feather level
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress 0 means no feathering, so the original is shown and featheredBitmap is left as
        // it was.
        if (seekBar.getProgress() == 0) {
            activity.previewView.setImageBitmap(activity.originalBitmap);
        } else {
            ImageView previewView = activity.previewView;
            try {
                // If applyFeather throws, the exception is dropped and featheredBitmap keeps its
                // earlier value, which the preview then shows.
                activity.featheredBitmap = activity.applyFeather(activity.originalBitmap, seekBar.getProgress());
            } catch (Exception e) {
            }
            previewView.setImageBitmap(activity.featheredBitmap);
        }
    }

    //seekbar listener method unused
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
