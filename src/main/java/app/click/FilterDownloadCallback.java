/*
 * When a filter download completes, decodes the file named at construction into the editor's
 * filterBitmap and reapplies the filters. On failure it shows a toast, clears the editor's busy
 * flag and hides its loading view.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.editor.fight.Activities.ProPhotoEditing;
import downloadlisteners.TaskCallback;

public final class FilterDownloadCallback implements TaskCallback {
  public final File folder;
  
  public final String fileName;
  
  public final ProPhotoEditing editor;
  
  @Override
  public final void onComplete() {
    File file = new File(this.folder, this.fileName);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // decodeFile yields null for a missing or undecodable file, and that null is stored and passed
    // on to applyFilters.
    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
    this.editor.filterBitmap = bitmap;
    this.editor.applyFilters();
  }
  
  @Override
  public final void onError() {
    Toast.makeText(this.editor, "Download Filter Error!!", Toast.LENGTH_SHORT).show();
    // Only the error path clears busy and hides the loading view here.
    this.editor.busy = false;
    this.editor.binding.editorArea.loadingView.setVisibility(View.INVISIBLE);
  }
  
  public FilterDownloadCallback(ProPhotoEditing editor, File folder, String fileName) {
    this.editor = editor;
    this.folder = folder;
    this.fileName = fileName;
  }
}
