/*
 * Dispatches a click by the action fixed at construction, casting the target to that action's
 * screen; a mismatched target throws ClassCastException. Action 6 shares the default branch with
 * any unlisted value.
 */
package handlers;

import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import config.AppConfig;
import utils.SessionState;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.PermissionRecheckTask;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import sticker.StickerView;

/**
 * Action 1: home's photo editor tool (action 2). 3: a gallery picture as the blender's background.
 * 4: saves the collage. 5: clears the tint of the scrapbook's selected sticker. 6: turns the square
 * editor's gradient to its next direction.
 */
public final class RandomGradientClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public RandomGradientClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                // Set before posting, so the value is in place when the task runs 500 ms later.
                SessionState.currentAction = 2;
                new Handler().postDelayed(new PermissionRecheckTask((MainActivity) this.target), 500L);
                return;
            case 3: {
                BlenderActivity activity = (BlenderActivity) this.target;
                try {
                    activity.backgroundPickLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                    // The flag is set only after launch returns. If launch throws, the toast is
                    // shown and the flag keeps its old value.
                    AppConfig.isExternalActivityOpen = true;
                } catch (Exception e) {
                    Toast.makeText(activity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4:
                ((CollageMakerActivity) this.target).new SaveImageTask().execute(new String[0]);
                return;
            case 5: {
                View selected = ((ScrapbookActivity) this.target).selectedView;
                // instanceof is false for null, so nothing happens when no view is selected or
                // when the selected view is not a sticker.
                if (selected instanceof StickerView) {
                    ((StickerView) selected).setStickerColorFilter(0);
                }
                return;
            }
            default: {
                SqurepicActivity activity = (SqurepicActivity) this.target;
                // Cycles 1 to 8: for example, 3 becomes 3 % 8 + 1 = 4, and 8 wraps to 1. A value
                // outside 1 to 8 is left as it is, but applyGradient still runs.
                if (activity.gradientType >= 1 && activity.gradientType <= 8) {
                    activity.gradientType = activity.gradientType % 8 + 1;
                }
                activity.applyGradient();
            }
        }
    }
}
