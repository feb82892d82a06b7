package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Colour temperature in kelvin (5000 neutral), GPUImage's white balance filter. */
public class TemperatureFilter extends GPUImageWhiteBalanceFilter implements ImageFilter {
}
