/*
 * Writes a loaded Bitmap to the file given at construction through FaceActivity.saveBitmap, then
 * hides the pack icon progress view; cancellation does nothing.
 */
package app.click;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import loader.LoadCallback;
import photo.editor.fight.Activities.FaceActivity;

public final class BitmapLoadCallback implements LoadCallback<Bitmap> {
  public final FaceActivity activity;
  
  public final File outputFile;
  
  @Override
  public final void onSuccess(Bitmap bitmap) {
    // An IOException is only printed, so the progress view is hidden even when writing fails.
    try {
      this.activity.saveBitmap(bitmap, this.outputFile);
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
    this.activity.packIconProgress.setVisibility(View.GONE);
  }
  
  /**
   * On cancel the progress view stays as it was.
   */
  @Override
  public final void onCancel() {}
  
  public BitmapLoadCallback(FaceActivity activity, File outputFile) {
    this.activity = activity;
    this.outputFile = outputFile;
  }
}
