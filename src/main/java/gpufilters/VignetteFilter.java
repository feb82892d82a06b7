package gpufilters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** GPUImage's vignette from a centre, a colour and a start; it ends at 0.75. */
public class VignetteFilter extends GPUImageVignetteFilter implements ImageFilter {
    public VignetteFilter(PointF center, float[] color, float start) {
        super(center, color, start, 0.75f);
    }
}
