/*
 * Keeps an exposure value and its shader uniform location. GPUImage calls onInit, which looks up
 * the location, before onInitialized, which sends the value.
 */
package gpufilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/** GPUImage's ExposureFilter with its value and uniform location open to the editor. */
public class ExposureFilter extends GPUImageExposureFilter implements ImageFilter {
    public float exposure = 0.0f;
    public int exposureLocation;

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(exposureLocation, exposure);
    }

    /**
     * Public, so other code can send a new value. Assigning the field after initialisation does
     * not reach the shader by itself, because only onInitialized reads it.
     */
    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
