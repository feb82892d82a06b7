/*
 * Routes a click to one of seven actions chosen by routeId, each casting target to the activity it
 * serves. The actions are: a restore-purchase dialog on BuyActivity, opening Settings from
 * MainActivity, closing SplashActivity2's dialog and moving on, saving on BlenderActivity, going
 * back on CollageMakerActivity or ResourceDownload, and switching FeatherActivity to its option
 * list. Settings is started through startActivitySafely, which logs before starting.
 */
package app.click;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import photo.editor.fight.Activities.BuyActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.Settings;
import photo.editor.fight.Activities.SplashActivity2;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.MagicEraser.FeatherActivity;
import photo.editor.fight.ResourceApiData.ResourceDownload;

/**
 * Click listener shared by several activities; {@code routeId} selects the action.
 */
public final class OptionsClickRouter implements View.OnClickListener {
    public final int routeId;
    public final AppCompatActivity target;

    public OptionsClickRouter(AppCompatActivity target, int routeId) { this.routeId = routeId; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (routeId) {
            case 0: {
                BuyActivity activity = (BuyActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Restore Purchase");
                builder.setMessage("Please Add That Gmail Id To PlayStore Which You Had Been Using While Purchasing This App.");
                // The Okay listener receives the builder, not the shown dialog, and only marks
                // that builder cancelable.
                builder.setPositiveButton("Okay", new RestoreDialogClickListener(builder));
                builder.show();
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                startActivitySafely(activity, new Intent(activity, Settings.class));
                break;
            }
            case 2: {
                SplashActivity2 activity = (SplashActivity2) target;
                try {
                    // The flag is cleared first, so it reads false even if dismiss throws.
                    activity.isDialogShowing = false;
                    activity.dialog.dismiss();
                    // Any exception is swallowed; if dismiss throws, openNextScreen is skipped.
                    activity.openNextScreen();
                } catch (Exception e) {}
                break;
            }
            case 3: {
                BlenderActivity activity = (BlenderActivity) target;
                // SaveImageTask is an inner class of the activity and is run with no arguments.
                activity.new SaveImageTask().execute(new String[0]);
                break;
            }
            case 4:
                ((CollageMakerActivity) target).onBackPressed();
                break;
            case 5: {
                FeatherActivity activity = (FeatherActivity) target;
                // Reverse of ToolbarClickRouter route 4. actionView is INVISIBLE, so it keeps its
                // layout space. The true flag makes the next toolbar press restore the enhancement
                // view.
                activity.isOptionsShown = true;
                activity.enhanceLayout.setVisibility(View.GONE);
                activity.optionsLayout.setVisibility(View.VISIBLE);
                activity.actionView.setVisibility(View.INVISIBLE);
                activity.titleText.setText("Select Option");
                break;
            }
            default:
                ((ResourceDownload) target).onBackPressed();
                break;
        }
    }

    /** Logs the call and starts the activity; a null intent is ignored. */
    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
