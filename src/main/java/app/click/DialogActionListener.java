/*
 * Picks one of two click behaviours from the action code. Code 0 records the rating on a
 * MainActivity, opens its Play Store page and closes the rate dialog. Every other code stores the
 * tapped collection image path in SessionState and opens ImageviewActivity. Target and payload are
 * cast per branch, so a mismatched pair throws ClassCastException on click. Both branches launch
 * through startActivityLogged.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import collection.CollectionAdapter;
import photo.editor.fight.Activities.ImageviewActivity;
import photo.editor.fight.Activities.MainActivity;
import utils.SessionState;

/**
 * Action 0: target is MainActivity and payload the rate Dialog. Any other action: target is a
 * CollectionAdapter and payload its Holder.
 */
public final class DialogActionListener implements View.OnClickListener {
  public final int action;
  
  public final Object target;
  
  public final Object payload;
  
  public DialogActionListener(int action, Object target, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default:
        CollectionAdapter adapter = (CollectionAdapter)this.target;
        RecyclerView.ViewHolder holder = (CollectionAdapter.Holder)this.payload;
        // The path goes through the static SessionState field rather than an Intent extra, so it
        // must be set before the activity starts.
        SessionState.savedImagePath = adapter.images.get(holder.getAdapterPosition());
        Context context = adapter.context;
        startActivityLogged(context, new Intent(context, ImageviewActivity.class));
        return;
      case 0:
        break;
    } 
    MainActivity activity = (MainActivity)this.target;
    Dialog dialog = (Dialog)this.payload;
    // Marked rated before the launch, so the flag is kept even if the store cannot be opened.
    activity.ratePreferences.markRated();
    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    try {
      startActivityLogged(activity, intent);
    }
    catch (ActivityNotFoundException activityNotFoundException) {
      Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_LONG).show();
    } 
    // cancel is tried first, and dismiss is used only if cancel throws.
    try {
      dialog.cancel();
    } catch (Exception exception) {
      dialog.dismiss();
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
