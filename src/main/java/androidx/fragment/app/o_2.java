package androidx.fragment.app;

import photo.editor.fight.Activities.FaceActivity;
import uz.shift.colorpicker.OnColorChangedListener;

/** The face editor's overlay colour picker: tints the selected sticker with the picked colour. */
public final class o_2 implements OnColorChangedListener {
    public final FaceActivity activity;

    public o_2(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int color) {
        this.activity.applyColorFilter(color);
    }
}
