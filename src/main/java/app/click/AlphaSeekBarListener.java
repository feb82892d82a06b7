package app.click;

import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import photo.editor.fight.Activities.ProPhotoEditing;
import sticker.StickerView;

/**
 * Forwards seek bar progress as the alpha of the selected StickerView.
 */
public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final ProPhotoEditing editor;
  
  public AlphaSeekBarListener(ProPhotoEditing editor) {
    this.editor = editor;
  }
  
  @Override
  @RequiresApi(api = 16)
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    try {
      // No selection or a non-StickerView selection is ignored; any exception from setAlphaProg is
      // swallowed.
      if (this.editor.selectedSticker != null)
        if (this.editor.selectedSticker instanceof StickerView) {
          ((StickerView)this.editor.selectedSticker).setAlphaProg(progress);
          return;
        }  
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
