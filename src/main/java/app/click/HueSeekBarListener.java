/*
 * Applies seek bar progress as the hue of the selected StickerView. For any non-zero hue it clears
 * the matching colour picker's selection: the sticker picker when the component type is "STICKER",
 * the text picker otherwise.
 */
package app.click;

import android.widget.SeekBar;

import photo.editor.fight.Activities.ProPhotoEditing;
import sticker.StickerView;

public final class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final ProPhotoEditing editor;
  
  public HueSeekBarListener(ProPhotoEditing editor) {
    this.editor = editor;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    try {
      // Only a StickerView selection takes the hue; no selection or any other view is ignored.
      if (this.editor.selectedSticker != null && this.editor.selectedSticker instanceof StickerView) {
        ((StickerView)this.editor.selectedSticker).setHueProg(progress);
        // Progress 0 only sets the hue and leaves both pickers untouched.
        if (progress != 0) {
          if (((StickerView)this.editor.selectedSticker).getComponentInfo().type.equals("STICKER")) {
            this.editor.stickerColorPicker.setSelectedColor(0);
          } else {
            this.editor.textColorPicker.setSelectedColor(0);
          } 
        } else {
          return;
        } 
      } else {
        return;
      } 
    } catch (Exception exception) {
      return;
    } 
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
