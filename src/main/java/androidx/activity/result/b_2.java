package androidx.activity.result;

import listeners.ProgressListener;
import photo.editor.fight.Activities.FaceActivity;

/** Shows a sticker pack download's percent in the face editor's download panel. */
public final class b_2 implements ProgressListener {
    public final FaceActivity activity;

    public b_2(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int percent) {
        this.activity.progressText.setText(percent + "%");
    }
}
