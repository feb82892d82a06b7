/*
 * Dispatches a click by action code. Code 0 leaves SaveActivity for MainActivity, 1 shows
 * BlenderActivity's blending options, and 2 shows ScrapbookActivity's pattern panel. Every other
 * code starts an image pick from SqurepicActivity. Each branch casts the target to the activity it
 * names, so the target must match its code.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import base.BaseActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;

public final class NavigationClickListener implements View.OnClickListener {
  public final int action;
  
  public final BaseActivity target;
  
  public NavigationClickListener(BaseActivity target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      // Every code other than 0–2 comes here.
      default:
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        if (intent.resolveActivity(((SqurepicActivity)this.target).getPackageManager()) != null) {
          ((SqurepicActivity)this.target).imagePickLauncher.launch(intent);
          return;
        } 
        Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
        contentIntent.setType("image/*");
        ((SqurepicActivity)this.target).imagePickLauncher.launch(contentIntent);
        return;
      case 2:
        ((ScrapbookActivity)this.target).showOptionPanel(((ScrapbookActivity)this.target).patternLayout);
        return;
      case 1:
        ((BlenderActivity)this.target).backgroundLayout.setVisibility(View.GONE);
        ((BlenderActivity)this.target).alphaLayout.setVisibility(View.VISIBLE);
        ((BlenderActivity)this.target).mainOptionLayout.setVisibility(View.VISIBLE);
        ((BlenderActivity)this.target).optionText.setText("Image Blending Options");
        ((BlenderActivity)this.target).mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(this.target, R.anim.slide_up));
        return;
      case 0:
        break;
    } 
    // Requests garbage collection before opening MainActivity.
    System.gc();
    ((SaveActivity)this.target).openActivity(MainActivity.class);
  }
}
