/*
 * Static helpers for Glide RequestOptions: one with no settings, and one whose only setting is the
 * given disk cache strategy. The class can't be instantiated.
 */
package requestoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options.
 */
public final class RequestOptionsFactory {
    private RequestOptionsFactory() {
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }

    public static RequestOptions cacheOptions(DiskCacheStrategy strategy) {
        return RequestOptions.diskCacheStrategyOf(strategy);
    }
}
