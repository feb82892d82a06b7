package app.click;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photo.editor.fight.Activities.FaceActivity;

/**
 * Once mainImage is laid out, sizes mainFrame and stickerContainer to its measured width and
 * height.
 */
public final class CenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final FaceActivity activity;
  
  public final int gravity;
  
  @Override
  public final void onGlobalLayout() {
    // Removed first so it runs once; later layout passes, including those the new params trigger,
    // don't re-enter it.
    this.activity.mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int height = this.activity.mainImage.getHeight();
    int width = this.activity.mainImage.getWidth();
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, this.gravity);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
    // 13 is RelativeLayout.CENTER_IN_PARENT.
    layoutParams1.addRule(13);
    this.activity.mainFrame.setLayoutParams(layoutParams1);
    this.activity.stickerContainer.setLayoutParams(layoutParams);
  }
  
  public CenterLayoutListener(FaceActivity activity, int gravity) {
    this.activity = activity;
    this.gravity = gravity;
  }
}
