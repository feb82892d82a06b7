package piecelayouts;

import photo.editor.fight.CustomCollage.CollageLayout;

/** A straight layout chosen by its index among its piece count's themes. */
public abstract class StraightThemeLayout extends CollageLayout {
    public final int layoutIndex;

    protected StraightThemeLayout(int index, String[] themes) {
        super(themes[index]);
        layoutIndex = index;
    }
}
