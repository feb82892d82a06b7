/*
 * Routes a click to one activity by action code. Code 0 hides MainActivity's loading bar, 1 opens
 * the Play Store page from SaveActivity, 2 launches an image pick in BlenderActivity, 3 runs
 * CollageMakerActivity's edit task, and 4 sets a random gradient in SqurepicActivity. Every other
 * code calls WpActivity.onBackPressed. Each branch casts the target, so it must be the class that
 * branch names, or the click throws ClassCastException.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import base.BaseActivity;
import config.AppConfig;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.fight.ValriVexSaver.WpActivity;

public final class EditorClickListener implements View.OnClickListener {
  public final int action;
  
  public final BaseActivity target;
  
  public EditorClickListener(BaseActivity target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      // Every code outside 0–4 comes here; for example, action 7 backs out of a WpActivity.
      default:
        ((WpActivity)this.target).onBackPressed();
        return;
      case 4:
        int color = ((SqurepicActivity)this.target).randomColor();
        int[] gradientColors = ((SqurepicActivity)this.target).gradientColors;
        // Both colours are written into the activity's own array before applyGradient runs.
        gradientColors[0] = color;
        gradientColors[1] = ((SqurepicActivity)this.target).randomColor();
        ((SqurepicActivity)this.target).applyGradient();
        return;
      case 3:
        ((CollageMakerActivity)this.target).new PrepareEditTask().execute(new String[0]);
        return;
      case 2:
        try {
          // ACTION_PICK over external images; the result arrives through the activity's
          // layerPickLauncher.
          Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          ((BlenderActivity)this.target).layerPickLauncher.launch(pickIntent);
          // Set only if launch returns without throwing.
          AppConfig.isExternalActivityOpen = true;
        } catch (Exception exception) {
          // Any launch failure becomes a toast, and the static flag is left unchanged.
          Toast.makeText(this.target, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        } 
        return;
      case 1:
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivity)this.target).getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
          startActivityLogged((SaveActivity)this.target, intent);
        }
        catch (ActivityNotFoundException activityNotFoundException) {
          // Even without a store handler, the rating is still recorded and the rate layout hidden
          // below.
          Toast.makeText(this.target, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        ((SaveActivity)this.target).ratePreferences.markRated();
        ((SaveActivity)this.target).rateLayout.setVisibility(View.GONE);
        return;
      case 0:
        break;
    } 
    // Acts only while the bar is visible: it then hides the bar and clears window flag 16.
    if (((MainActivity)this.target).loadingBar.getVisibility() == View.VISIBLE) {
      ((MainActivity)this.target).loadingBar.setVisibility(View.GONE);
      ((MainActivity)this.target).getWindow().clearFlags(16);
    } 
  }
  
  // Logs the call, then starts the activity unless the intent is null.
  public static void startActivityLogged(Context context, Intent intent) {
    // The log line is written even when the intent is null.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
