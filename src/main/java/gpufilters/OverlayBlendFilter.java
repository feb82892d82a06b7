package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/** A light effect laid over the photo with GPUImage's OverlayBlendFilter shader. */
public class OverlayBlendFilter extends BaseFilter {
    public OverlayBlendFilter() {
        super(GPUImageOverlayBlendFilter.OVERLAY_BLEND_FRAGMENT_SHADER);
    }
}
