package editorlisteners;

import android.content.DialogInterface;

import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.fight.imageblur.BlurActivity;

/**
 * "I'm Sure" of an editor's exit question: closes the dialog and the screen (0 the square
 * editor, any other the blur screen).
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public ExitDialogListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.action == 0) {
            ((SqurepicActivity) this.target).openActivity(null);
        } else {
            ((BlurActivity) this.target).launchActivity(null);
        }
    }
}
