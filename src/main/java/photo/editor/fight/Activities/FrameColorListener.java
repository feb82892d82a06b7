package photo.editor.fight.Activities;

import uz.shift.colorpicker.OnColorChangedListener;

/** The face editor's frame colour picker: tints the selected sticker with the picked colour. */
public final class FrameColorListener implements OnColorChangedListener {
    public final FaceActivity activity;

    public FrameColorListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int color) {
        this.activity.applyColorFilter(color);
    }
}
