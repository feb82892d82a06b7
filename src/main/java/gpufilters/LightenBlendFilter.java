package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/** A light effect laid over the photo with GPUImage's LightenBlendFilter shader. */
public class LightenBlendFilter extends BaseFilter {
    public LightenBlendFilter() {
        super(GPUImageLightenBlendFilter.LIGHTEN_BLEND_FRAGMENT_SHADER);
    }
}
