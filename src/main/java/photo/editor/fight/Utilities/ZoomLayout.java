/*
 * A plain FrameLayout subclass with no behaviour of its own; both constructors only pass their
 * arguments through to FrameLayout.
 */
package photo.editor.fight.Utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame around the editor's picture area. */
public class ZoomLayout extends FrameLayout {
    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
