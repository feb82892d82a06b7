package gpufilters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/** A two-input stage: the photo blended with a second bitmap (a lookup table or a light effect). */
public class BaseFilter extends GPUImageTwoInputFilter implements ImageFilter {
    public BaseFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
