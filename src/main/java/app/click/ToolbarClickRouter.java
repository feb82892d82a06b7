/*
 * Routes a click to one of six actions chosen by routeId, each casting target to the activity it
 * serves. The actions are: going back from BuyActivity, opening BuyActivity from MainActivity,
 * capturing a bitmap on BlenderActivity, stepping CollageMakerActivity's gradient, leaving or
 * restoring FeatherActivity's enhancement view, or showing SqurepicActivity's cuteBgLayout panel.
 * The FeatherActivity route reads the isOptionsShown flag that OptionsClickRouter route 5 sets.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import photo.editor.fight.Activities.BuyActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.MagicEraser.FeatherActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

/**
 * Click listener shared by several activities; {@code routeId} selects the action.
 */
public final class ToolbarClickRouter implements View.OnClickListener {
    public final int routeId;
    public final AppCompatActivity target;

    public ToolbarClickRouter(AppCompatActivity target, int routeId) { this.routeId = routeId; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (routeId) {
            case 0:
                ((BuyActivity) target).onBackPressed();
                break;
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Uses this class's own copy of the logged start, which matches
                // OptionsClickRouter.startActivitySafely.
                startActivitySafely(activity, new Intent(activity, BuyActivity.class));
                break;
            }
            case 2: {
                BlenderActivity activity = (BlenderActivity) target;
                // CaptureBitmapTask is an inner class of the activity and is run with no
                // arguments.
                activity.new CaptureBitmapTask().execute(new String[0]);
                break;
            }
            case 3: {
                // Cycles the collage style 1 -> 2 -> ... -> 8 -> 1.
                CollageMakerActivity activity = (CollageMakerActivity) target;
                // A value outside 1..8 is left as it is, yet applyGradientBackground still runs.
                int index = activity.gradientType;
                // Each branch tests the saved index, so one press moves exactly one step, e.g. 3
                // becomes 4 and 8 becomes 1.
                if (index == 1) {
                    activity.gradientType = 2;
                } else if (index == 2) {
                    activity.gradientType = 3;
                } else if (index == 3) {
                    activity.gradientType = 4;
                } else if (index == 4) {
                    activity.gradientType = 5;
                } else if (index == 5) {
                    activity.gradientType = 6;
                } else if (index == 6) {
                    activity.gradientType = 7;
                } else if (index == 7) {
                    activity.gradientType = 8;
                } else if (index == 8) {
                    activity.gradientType = 1;
                }
                // Runs after the index update on every press.
                activity.applyGradientBackground();
                break;
            }
            case 4: {
                FeatherActivity activity = (FeatherActivity) target;
                // While options are shown, a press returns to the enhancement view. Only a press
                // with options hidden leaves the screen.
                if (activity.isOptionsShown) {
                    activity.enhanceLayout.setVisibility(View.VISIBLE);
                    activity.optionsLayout.setVisibility(View.GONE);
                    activity.titleText.setText("Image Enhancement");
                    activity.isOptionsShown = false;
                    // Unlike options mode, the action view is made visible again here.
                    activity.actionView.setVisibility(View.VISIBLE);
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                // Any routeId above 4 needs a SqurepicActivity target, or the cast throws.
                SqurepicActivity activity = (SqurepicActivity) target;
                activity.showPanel(activity.cuteBgLayout);
                break;
            }
        }
    }

    /** Logs the call and starts the activity; a null intent is ignored. */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns only after the log line is written.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
