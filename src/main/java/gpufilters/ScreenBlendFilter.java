package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/** A light effect laid over the photo with GPUImage's ScreenBlendFilter shader. */
public class ScreenBlendFilter extends BaseFilter {
    public ScreenBlendFilter() {
        super(GPUImageScreenBlendFilter.SCREEN_BLEND_FRAGMENT_SHADER);
    }
}
