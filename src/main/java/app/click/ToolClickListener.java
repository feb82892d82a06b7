/*
 * Routes a click by action code. Code 0 opens ImageviewActivity from SaveActivity, 1 opens
 * BlenderActivity's background panel, and 2 shows ScrapbookActivity's cute background panel. Code
 * 3 resets SqurepicActivity's background to a blurred copy of its working bitmap. Every other code
 * hides BlurActivity's progress layout. Each branch casts the target to the class it names.
 */
package app.click;

import android.view.View;
import android.view.animation.AnimationUtils;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import base.BaseActivity;
import photo.editor.fight.Activities.ImageviewActivity;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.fight.imageblur.BlurActivity;

public final class ToolClickListener implements View.OnClickListener {
  public final int action;
  
  public final BaseActivity target;
  
  public ToolClickListener(BaseActivity target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default:
        ((BlurActivity)this.target).progressLayout.setVisibility(View.GONE);
        return;
      // This clears the colour filter, makes workingBitmap the original and sets the slider to 5,
      // then shows originalBitmap blurred with a fixed 25, whatever the slider value.
      case 3:
        ((SqurepicActivity)this.target).bgImageView.setColorFilter(0);
        ((SqurepicActivity)this.target).originalBitmap = ((SqurepicActivity)this.target).workingBitmap;
        ((SqurepicActivity)this.target).blurSeekBar.setProgress(5);
        ((SqurepicActivity)this.target).bgImageView.setImageBitmap(((SqurepicActivity)this.target).blurBitmap(((SqurepicActivity)this.target).originalBitmap, 25));
        return;
      case 2:
        ((ScrapbookActivity)this.target).showOptionPanel(((ScrapbookActivity)this.target).cuteBgLayout);
        return;
      case 1:
        // Does nothing while the alpha panel is visible; otherwise it swaps in the background
        // panel and slides the option layout up with the title "Change Background".
        if (((BlenderActivity)this.target).alphaLayout.getVisibility() != View.VISIBLE) {
          ((BlenderActivity)this.target).alphaLayout.setVisibility(View.GONE);
          ((BlenderActivity)this.target).backgroundLayout.setVisibility(View.VISIBLE);
          ((BlenderActivity)this.target).mainOptionLayout.setVisibility(View.VISIBLE);
          ((BlenderActivity)this.target).optionText.setText("Change Background");
          ((BlenderActivity)this.target).mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this.target, R.anim.slide_up));
        } 
        return;
      case 0:
        break;
    } 
    ((SaveActivity)this.target).openActivity(ImageviewActivity.class);
  }
}
