/*
 * Writes a loaded Bitmap to the file given at construction through ProPhotoEditing.saveBitmap,
 * then hides the sticker panel's preview progress view; cancellation does nothing.
 */
package app.click;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import loader.LoadCallback;
import photo.editor.fight.Activities.ProPhotoEditing;

public final class BitmapSaveCallback implements LoadCallback<Bitmap> {
  public final ProPhotoEditing editor;
  public final File outputFile;
  
  @Override
  public final void onSuccess(Bitmap bitmap) {
    // An IOException is only printed, so the preview progress is hidden even when the save fails.
    try {
      this.editor.saveBitmap(bitmap, this.outputFile);
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
    this.editor.binding.stickerPanel.previewProgress.setVisibility(View.GONE);
  }
  
  /**
   * On cancel the preview progress stays visible.
   */
  @Override
  public final void onCancel() {}
  
  public BitmapSaveCallback(ProPhotoEditing editor, File outputFile) {
    this.editor = editor;
    this.outputFile = outputFile;
  }
}
