/*
 * Keeps highlight and shadow values with their uniform locations. onInit looks both up once the
 * program exists, and onInitialized, which GPUImage calls afterwards, sends both values.
 */
package gpufilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/** GPUImage's HighlightShadowFilter with its values and uniform locations open to the editor. */
public class HighlightShadowFilter extends GPUImageHighlightShadowFilter implements ImageFilter {
    public float highlights = 1.0f;
    public int highlightsLocation;
    public float shadows = 0.0f;
    public int shadowsLocation;

    @Override
    public void onInit() {
        super.onInit();
        // A name the program lacks gives -1, and GL ignores setting a uniform at -1.
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(highlightsLocation, highlights);
        setFloat(shadowsLocation, shadows);
    }

    /**
     * Public, so other code can update either uniform after initialisation.
     */
    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
