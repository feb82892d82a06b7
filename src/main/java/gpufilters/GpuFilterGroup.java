package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** The editor's chain of stages, run one after the other (GPUImage's filter group). */
public class GpuFilterGroup extends GPUImageFilterGroup implements ImageFilter {
}
