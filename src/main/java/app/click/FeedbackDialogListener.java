/*
 * When clicked in Settings, records that the app was rated, closes the feedback dialog and shows a
 * thank-you toast.
 */
package app.click;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import photo.editor.fight.Activities.Settings;

public final class FeedbackDialogListener implements View.OnClickListener {
  public final Settings settings;
  
  public final Dialog dialog;
  
  @Override
  public final void onClick(View view) {
    this.settings.ratePreferences.markRated();
    // cancel is tried first, and dismiss is used only if cancel throws.
    try {
      this.dialog.cancel();
    } catch (Exception exception) {
      this.dialog.dismiss();
    } 
    Toast.makeText(this.settings, "Thank You For Your Honest Feedback!!", Toast.LENGTH_SHORT).show();
    try {
      this.dialog.cancel();
    } catch (Exception exception) {
      this.dialog.dismiss();
    } 
  }
  
  public FeedbackDialogListener(Settings settings, Dialog dialog) {
    this.settings = settings;
    this.dialog = dialog;
  }
}
