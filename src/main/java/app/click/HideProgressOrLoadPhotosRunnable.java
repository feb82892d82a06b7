package app.click;

import android.view.View;

import photo.editor.fight.Activities.FaceActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;

/**
 * A step posted by a screen; kind 2 hides the face editor's opening progress layout, kind 3 loads
 * the collage's photos into its new layout.
 */
public final class HideProgressOrLoadPhotosRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideProgressOrLoadPhotosRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((FaceActivity) this.target).progressLayout.setVisibility(View.GONE);
                return;
            case 3:
                CollageMakerActivity.loadPhotos((CollageMakerActivity) this.target);
                return;
            default:
                return;
        }
    }
}
