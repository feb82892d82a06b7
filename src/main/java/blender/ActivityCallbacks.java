package blender;

import android.view.View;

/**
 * What the blender's lists and layers report back: a background picked in the list, and the layer
 * view that was touched.
 */
public interface ActivityCallbacks {
    void onBackgroundSelected(int position);

    void callback(View view);
}
