package secondlayouts;

import photo.editor.fight.CustomCollage.CollageLayout;

/** A straight layout chosen by its index among its piece count's themes. */
public abstract class CollageLayoutTwo extends CollageLayout {
    public final int layoutIndex;

    protected CollageLayoutTwo(int index, String[] themes) {
        super(themes[index]);
        layoutIndex = index;
    }
}
