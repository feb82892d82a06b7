/*
 * Routes a view's click to one of several actions chosen by the action code, each working on a
 * target whose type depends on that code: exporting a scrapbook, saving an erased image, opening
 * resource downloads, opening the privacy policy, dismissing a dialog, showing a toast or showing
 * a panel. The caller must pair each code with the matching target type, because onClick casts
 * target without checking and a mismatch throws ClassCastException at click time.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.Settings;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.fight.FPEHomeProductsAsAds.Activities.PPolicyActivity;
import photo.editor.fight.MagicEraser.EraserActivity;
import photo.editor.fight.ResourceApiData.ResourceDownload;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import config.AppConfig;

public final class ActivityClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5, such as -1 or 6, takes the default
     * branch.
     */
    public final int action;
    public final Object target;

    public ActivityClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 5: 
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity)this.target;
                scrapbookActivity.deselectView();
                // The selection is cleared before the export task is created; the task is an inner
                // class bound to this activity and runs with no arguments.
                scrapbookActivity.new ExportTask().execute(new String[0]);
                break;
            case 4: 
                EraserActivity eraserActivity = (EraserActivity)this.target;
                eraserActivity.new SaveTask().execute(new String[0]);
                break;
            case 3: 
                TextActivity textActivity = (TextActivity)this.target;
                textActivity.resourceLauncher.launch(new Intent(textActivity, ResourceDownload.class));
                break;
            case 2: 
                Settings settings = (Settings)this.target;
                // Fall back to the default policy page when none was configured.
                if (AppConfig.privacyPolicyUrl == null) {
                    // The fallback is written into the shared static field, so it stays set for
                    // every later reader in the process.
                    AppConfig.privacyPolicyUrl = "https://policy.example/privacy.html";
                }
                Intent intent = new Intent(settings, PPolicyActivity.class);
                ActivityClickRouter.startActivitySafely(settings, intent);
                break;
            case 1: 
                ((Dialog)this.target).dismiss();
                break;
            case 0: 
                MainActivity mainActivity = (MainActivity)this.target;
                Toast.makeText(mainActivity, "Intent For New Apps With More Apps", Toast.LENGTH_SHORT).show();
                break;
            default: 
                SqurepicActivity squrepicActivity = (SqurepicActivity)this.target;
                squrepicActivity.showPanel(null);
        }
    }

    /**
     * Logs a fixed debug line, then starts the activity only when intent is non-null; a null
     * intent is ignored without error.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
