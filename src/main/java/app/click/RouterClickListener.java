/*
 * Maps an action code to a click on an untyped target. Code 0 asks MainActivity to open the Play
 * Store rating, 1 toasts and finishes MyCollection with RESULT_OK, 2 opens a colour picker, 3
 * shows SqurepicActivity's border colour panel, and any other code calls
 * ProcessingTask.handleClick. The target must be the type its code casts to.
 */
package app.click;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import colorpicker.ColorPickerDialog;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.MyCollection;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import processing.ProcessingTask;
import text.ColorSelectListener;

public final class RouterClickListener implements View.OnClickListener {
  public final int action;
  
  public final Object target;
  
  public RouterClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default:
        ((ProcessingTask)this.target).handleClick();
        return;
      case 3:
        ((SqurepicActivity)this.target).showPanel(((SqurepicActivity)this.target).borderColorLayout);
        return;
      case 2:
        (new ColorPickerDialog((TextActivity)this.target, ((TextActivity)this.target).textColor, new ColorSelectListener((TextActivity)this.target))).dialog.show();
        return;
      case 1:
        // RESULT_OK is set before finish, so the calling activity receives it.
        Toast.makeText((MyCollection)this.target, "Select Your Editing Option :) !!", Toast.LENGTH_SHORT).show();
        ((MyCollection)this.target).setResult(Activity.RESULT_OK);
        ((MyCollection)this.target).finish();
        return;
      case 0:
        break;
    } 
    ((MainActivity)this.target).openPlayStoreRating();
  }
}
