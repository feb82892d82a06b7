package glidetransition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition Glide shows a loaded picture with.
 */
public final class GlideOptionsHelper {
    private GlideOptionsHelper() {
    }

    public static DrawableTransitionOptions fadeTransition() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
