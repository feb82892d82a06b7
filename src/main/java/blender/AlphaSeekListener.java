/*
 * Moving the opacity bar sets the selected layer's alpha, both in its ImageTag and on its view in
 * the sticker frame.
 */
package blender;

import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.fight.Blender.BlenderActivity;

/** Opacity bar: sets the selected layer's alpha (0 to 255) and shows it. */
public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;

    public AlphaSeekListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageTag layer = this.activity.selectedLayer;
        // With no layer selected, the bar moves but nothing changes.
        if (layer == null) {
            return;
        }
        // The value is kept in the tag so the layer's opacity is known later from its tag.
        layer.alpha = progress;
        // The view is found by layerId, because a layer's tag id is also its view id.
        ImageView view = this.activity.stickerFrame.findViewById(layer.layerId);
        if (view != null) {
            view.setImageAlpha(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
