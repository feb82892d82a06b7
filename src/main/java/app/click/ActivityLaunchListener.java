/*
 * Handles clicks for several activities that share BaseActivity, choosing the work by the action
 * code: starting the main screen's permission flow, opening the purchase screen, duplicating the
 * selected blend layer, undoing one eraser stroke, or showing a scrapbook option panel. The host
 * is cast to the activity type each code expects, so a listener built with the wrong pairing fails
 * with ClassCastException when clicked. Errors in the layer and undo branches become toasts
 * instead of escaping onClick.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import base.BaseActivity;
import utils.SessionState;
import photo.editor.fight.Activities.BuyActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.Settings;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.MagicEraser.EraserActivity;
import photo.editor.fight.MagicEraser.EraserView;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;

public final class ActivityLaunchListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity host;

    public ActivityLaunchListener(BaseActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity activity = (MainActivity)this.host;
                // The value 11 is stored in the shared SessionState before the permission check is
                // called, so it is already set when that check runs.
                SessionState.currentAction = 11;
                activity.checkPermissionsAndProceed();
                break;
            case 1:
                Settings settings = (Settings)this.host;
                Intent buyIntent = new Intent(settings, BuyActivity.class);
                startActivitySafely(settings, buyIntent);
                break;
            case 2:
                BlenderActivity blender = (BlenderActivity)this.host;
                try {
                    // With no layer selected, reading selectedLayer.content throws
                    // NullPointerException, which becomes the nothing-to-duplicate toast; an
                    // OutOfMemoryError from addLayer gives the low-space toast instead.
                    blender.addLayer(blender.selectedLayer.content);
                }
                catch (NullPointerException e) {
                    Toast.makeText(blender, "There Is nothing To Duplicate", Toast.LENGTH_SHORT).show();
                }
                catch (OutOfMemoryError e) {
                    Toast.makeText(blender, "Low Space Alert !!\nPlease Free Up Some Space In Your Device !!", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                EraserActivity eraser = (EraserActivity)this.host;
                try {
                    Toast.makeText(eraser, "UNDO", Toast.LENGTH_SHORT).show();
                    EraserView eraserView = eraser.eraserView;
                    eraserView.isDrawing = false;
                    // The view is reset to the source bitmap before the index check, so the toast
                    // and the reset happen even when there is nothing to undo.
                    eraserView.setImageBitmap(eraserView.sourceBitmap);
                    int index = eraserView.pathIndex;
                    // A negative index means no paths remain to step back; otherwise, for example,
                    // index 2 becomes 1 and redrawPaths is called.
                    if (index < 0) {
                        return;
                    }
                    // Step back one path and redraw.
                    eraserView.pathIndex = index - 1;
                    eraserView.redrawPaths();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(eraser, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                ScrapbookActivity scrapbook = (ScrapbookActivity)this.host;
                scrapbook.showOptionPanel(null);
        }
    }

    /**
     * Same as the router's helper: logs a fixed line and skips a null intent.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
