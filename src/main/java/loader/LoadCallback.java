package loader;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide load's outcome: onSuccess with the loaded resource, onCancel when it fails. The view the
 * load goes into shows the resource either way.
 */
public interface LoadCallback<T> extends RequestListener<T> {
    void onSuccess(T resource);

    void onCancel();

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onCancel();
        return false;
    }
}
