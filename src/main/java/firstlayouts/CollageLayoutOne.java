package firstlayouts;

import photo.editor.fight.CustomCollage.thirdlayouts.CollageLayoutThree;

/** A slanted layout chosen by its index among its piece count's themes. */
public abstract class CollageLayoutOne extends CollageLayoutThree {
    public final int layoutIndex;

    protected CollageLayoutOne(int index, String[] themes) {
        super(themes[index]);
        layoutIndex = index;
    }
}
