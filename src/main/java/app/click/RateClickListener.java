/*
 * Handles clicks by action code. Code 0 schedules a permission recheck on MainActivity after 300
 * ms, 1 opens the Play Store page from SplashActivity2, and 2 backs out of BlenderActivity. Every
 * other code starts the ResourceDownload activity's resource downloader. The target is cast per
 * branch, so it must be the class that its code expects.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.SplashActivity2;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.ResourceApiData.ResourceDownload;
import utils.SessionState;

public final class RateClickListener implements View.OnClickListener {
  public final int action;
  
  public final AppCompatActivity target;
  
  public RateClickListener(AppCompatActivity target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      // Codes outside 0–2, for example 3, start the downloader.
      default:
        ((ResourceDownload)this.target).resourceDownloader.start();
        return;
      case 2:
        ((BlenderActivity)this.target).onBackPressed();
        return;
      case 1:
        Context context = (SplashActivity2)this.target;
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
          startActivityLogged(context, intent);
        }
        catch (ActivityNotFoundException activityNotFoundException) {
          // Without a store handler the click only shows a toast instead of throwing.
          Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        return;
      case 0:
        break;
    } 
    // currentAction 6 is set before posting, so it is already in place when the task runs 300 ms later.
    SessionState.currentAction = 6;
    // The no-argument Handler uses the current thread's Looper, so this must run on a looper
    // thread such as the main thread that delivers clicks.
    Handler handler = new Handler();
    MainActivity mainActivity = (MainActivity)this.target;
    handler.postDelayed(new photo.editor.fight.Activities.PermissionRecheckTask(mainActivity), 300L);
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
