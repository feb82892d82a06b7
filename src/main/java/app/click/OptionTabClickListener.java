/*
 * Clicking the square editor's pattern tab passes the editor's pattern layout to showPanel; the
 * close button makes the same call with null to go back to the main options.
 */
package app.click;

import android.view.View;

import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * The square editor's pattern tab (kind 2): opens the pattern panel.
 */
public final class OptionTabClickListener implements View.OnClickListener {
    public final SqurepicActivity target;
    public final int kind;

    public OptionTabClickListener(SqurepicActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        target.showPanel(target.patternLayout);
    }
}
