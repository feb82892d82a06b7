package editorutils;

import gpufilters.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The pass-through stage shown when no adjustment is active. */
public class EmptyFilter extends GPUImageFilter implements ImageFilter {
}
