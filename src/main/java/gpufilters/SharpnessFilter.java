/*
 * Keeps a sharpness value and its shader uniform location. GPUImage calls onInit, which looks up
 * the location, before onInitialized, which sends the value.
 */
package gpufilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** GPUImage's SharpenFilter with its value and uniform location open to the editor. */
public class SharpnessFilter extends GPUImageSharpenFilter implements ImageFilter {
    public float sharpness = 0.0f;
    public int sharpnessLocation;

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(sharpnessLocation, sharpness);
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
