package altlayouts;

import photo.editor.fight.CustomCollage.SlantCollageLayout;

/** A slanted layout chosen by its index among its piece count's themes. */
public abstract class SlantThemeLayout extends SlantCollageLayout {
    public final int layoutIndex;

    protected SlantThemeLayout(int index, String[] themes) {
        super(themes[index]);
        layoutIndex = index;
    }
}
