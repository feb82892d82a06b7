package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/** A light effect laid over the photo with GPUImage's AddBlendFilter shader. */
public class AddBlendFilter extends BaseFilter {
    public AddBlendFilter() {
        super(GPUImageAddBlendFilter.ADD_BLEND_FRAGMENT_SHADER);
    }
}
