package photo.editor.fight.ScrapBookCollageMaker;

import utils.AspectRatio;

/**
 * Delayed step of a screen; kind 2: once the scrapbook's frame is laid out, it takes the 1:1 ratio
 * that its tab shows as chosen.
 */
public final class SquareRatioRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SquareRatioRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ScrapbookActivity) this.target).applyAspectRatio(new AspectRatio(1, 1));
    }
}
