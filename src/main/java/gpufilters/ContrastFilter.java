/*
 * Keeps a contrast value and its shader uniform location. GPUImage calls onInit, which looks up
 * the location once the program exists, before onInitialized, which sends the value.
 */
package gpufilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** GPUImage's ContrastFilter with its value and uniform location open to the editor. */
public class ContrastFilter extends GPUImageContrastFilter implements ImageFilter {
    public float contrast = 1.0f;
    public int contrastLocation;

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(contrastLocation, contrast);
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
