package blender;

import android.view.View;

/** Takes the clicks on the options panel so that they don't reach the picture under it. */
public final class MainOptionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
