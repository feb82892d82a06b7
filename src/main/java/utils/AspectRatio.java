package utils;

/**
 * A frame's width to height ratio, e.g. 16:9.
 */
public final class AspectRatio {
    public final int widthRatio;
    public final int heightRatio;

    public AspectRatio(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }
}
