package androidx.appcompat.app;

import photo.editor.fight.CollageMaker.CollageMakerActivity;

/** A step posted by a screen; kind 4 loads the collage's photos once its view is laid out. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                CollageMakerActivity.loadPhotos((CollageMakerActivity) this.target);
                return;
            default:
                return;
        }
    }
}
