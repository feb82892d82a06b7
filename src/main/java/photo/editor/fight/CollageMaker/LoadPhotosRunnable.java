package photo.editor.fight.CollageMaker;

/** A step posted by a screen; kind 4 loads the collage's photos once its view is laid out. */
public final class LoadPhotosRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoadPhotosRunnable(Object target, int kind) {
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
