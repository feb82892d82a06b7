/*
 * Runnable that ends a loading state. Action 0 hides SaveActivity's loading layout; every other
 * code shows WpActivity's content and hides its progress layout.
 */
package app.click;

import android.view.View;

import base.BaseActivity;
import photo.editor.fight.Activities.SaveActivity;
import photo.editor.fight.ValriVexSaver.WpActivity;

public final class VisibilityRunnable implements Runnable {
  public final BaseActivity target;
  
  public final int action;
  
  @Override
  public final void run() {
    // The target is cast per code, so it must be the activity that its code expects.
    switch (this.action) {
      default:
        ((WpActivity)this.target).contentLayout.setVisibility(View.VISIBLE);
        ((WpActivity)this.target).progressLayout.setVisibility(View.GONE);
        return;
      case 0:
        break;
    } 
    ((SaveActivity)this.target).loadingLayout.setVisibility(View.GONE);
  }
  
  public VisibilityRunnable(BaseActivity target, int action) {
    this.action = action;
    this.target = target;
  }
}
