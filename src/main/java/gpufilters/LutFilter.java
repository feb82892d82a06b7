package gpufilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/** A lookup-table filter (GPUImage's lookup shader): the second bitmap is a 512x512 colour table. */
public class LutFilter extends BaseFilter {
    public float intensity = 1.0f;
    public int intensityLocation;

    public LutFilter() {
        super(GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(intensityLocation, intensity);
    }
}
