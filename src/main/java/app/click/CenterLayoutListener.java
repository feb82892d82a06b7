/*
 * Runs once after layout, sizing a FaceActivity's main frame and sticker container to the measured
 * width and height of its main image.
 */
package app.click;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photo.editor.fight.Activities.FaceActivity;

public final class CenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final FaceActivity activity;
  
  public final int gravity;
  
  @Override
  public final void onGlobalLayout() {
    // Removed first so that later layout passes, including those the setLayoutParams calls below
    // trigger, do not run this again.
    this.activity.mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int height = this.activity.mainImage.getHeight();
    int width = this.activity.mainImage.getWidth();
    // The sticker container takes the constructor's gravity inside its FrameLayout parent, while
    // the main frame is centred in its RelativeLayout parent.
    FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(width, height, this.gravity);
    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(width, height);
    frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.activity.mainFrame.setLayoutParams(frameParams);
    this.activity.stickerContainer.setLayoutParams(stickerParams);
  }
  
  public CenterLayoutListener(FaceActivity activity, int gravity) {
    this.activity = activity;
    this.gravity = gravity;
  }
}
