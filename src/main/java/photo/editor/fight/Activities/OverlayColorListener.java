package photo.editor.fight.Activities;

import uz.shift.colorpicker.OnColorChangedListener;

/** The face editor's overlay colour picker: tints the selected sticker with the picked colour. */
public final class OverlayColorListener implements OnColorChangedListener {
    public final FaceActivity activity;

    public OverlayColorListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int color) {
        this.activity.applyColorFilter(color);
    }
}
