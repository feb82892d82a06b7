package blender;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import adapters.BackgroundAdapter;
import photo.editor.fight.Blender.BlenderActivity;

/**
 * Ends the load of a background from the server: on success it becomes the selected one (as the
 * bundled ones do at once) and the list scrolls to it; either way the list takes taps again.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final BlenderActivity activity;
    public final int position;

    public ImageLoadListener(BlenderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.selectedBackground = this.position;
        BackgroundAdapter.selectedPosition = this.position;
        this.activity.loadingBackground = false;
        this.activity.backgroundAdapter.notifyDataSetChanged();
        this.activity.progressBar.setVisibility(View.GONE);
        BlenderActivity.smoothScrollToCurrent(this.activity);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.activity.loadingBackground = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Background Not Loaded, Check Your Internet !!", Toast.LENGTH_SHORT).show();
        return false;
    }
}
