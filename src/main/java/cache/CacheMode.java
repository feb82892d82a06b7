package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's disk cache strategies that the screens use.
 */
public final class CacheMode {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

    private CacheMode() {
    }
}
