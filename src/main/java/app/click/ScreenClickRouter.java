/*
 * Dispatches clicks by action code. Code 0 schedules a permission recheck on MainActivity after
 * 500 ms, 1 sets a random two-colour gradient in CollageMakerActivity, and 2 shows
 * SqurepicActivity's pattern panel. Every other code calls onBackPressed on the given
 * BaseActivity.
 */
package app.click;

import android.os.Handler;
import android.view.View;

import base.BaseActivity;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import utils.SessionState;

public final class ScreenClickRouter implements View.OnClickListener {
  public final int action;
  
  public final BaseActivity target;
  
  public ScreenClickRouter(BaseActivity target, int action) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default:
        // This branch needs no cast, so any BaseActivity works for codes other than 0–2.
        this.target.onBackPressed();
        return;
      case 2:
        ((SqurepicActivity)this.target).showPanel(((SqurepicActivity)this.target).patternLayout);
        return;
      case 1:
        int color = ((CollageMakerActivity)this.target).randomColor();
        int[] gradientColors = ((CollageMakerActivity)this.target).gradientColors;
        // Both colours are written into the activity's array before applyGradientBackground reads
        // it.
        gradientColors[0] = color;
        gradientColors[1] = ((CollageMakerActivity)this.target).randomColor();
        ((CollageMakerActivity)this.target).applyGradientBackground();
        return;
      case 0:
        break;
    } 
    // currentAction 1 is set before posting, so it is already in place when the task runs 500 ms later.
    SessionState.currentAction = 1;
    (new Handler()).postDelayed(new photo.editor.fight.Activities.PermissionRecheckTask((MainActivity)this.target), 500L);
  }
}
