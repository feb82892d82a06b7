package app.click;

import android.view.View;

import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * The square editor's close button on a panel (kind 6): back to the main options.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SqurepicActivity target;
    public final int kind;

    public CloseClickListener(SqurepicActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        target.showPanel(null);
    }
}
