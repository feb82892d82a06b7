package app.click;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.File;

import photo.editor.fight.Activities.ProPhotoEditing;
import downloadlisteners.TaskCallback;

/**
 * Decodes the loaded effect file into editor.effectBitmap and refreshes the preview.
 */
public final class EffectLoadCallback implements TaskCallback {
  public final File folder;
  
  public final String fileName;
  
  public final ProPhotoEditing editor;
  
  @Override
  public final void onComplete() {
    File file = new File(this.folder, this.fileName);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A missing or undecodable file yields null, which is stored before applyFilters runs.
    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
    this.editor.leakBitmap = bitmap;
    this.editor.applyFilters();
  }
  
  @Override
  public final void onError() {
    // Only shows a toast; leakBitmap keeps its previous value.
    Toast.makeText(this.editor, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
  }
  
  public EffectLoadCallback(ProPhotoEditing editor, File folder, String fileName) {
    this.editor = editor;
    this.folder = folder;
    this.fileName = fileName;
  }
}
