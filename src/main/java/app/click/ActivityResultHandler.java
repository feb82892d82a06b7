/*
 * Hides a FaceActivity's sticker count view and ad layout only when a launched activity returns OK
 * and the app is flagged premium.
 */
package app.click;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.AppConfig;
import photo.editor.fight.Activities.FaceActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
  public final FaceActivity activity;
  
  @Override
  public final void onActivityResult(ActivityResult paramActivityResult) {
    // -1 is Activity.RESULT_OK; if either condition fails, both views keep their current
    // visibility.
    if (paramActivityResult.getResultCode() == -1 && AppConfig.isPremium) {
      this.activity.stickerCountView.setVisibility(View.INVISIBLE);
      this.activity.adLayout.setVisibility(View.GONE);
    } 
  }
  
  public ActivityResultHandler(FaceActivity paramFaceActivity) {
    this.activity = paramFaceActivity;
  }
}
