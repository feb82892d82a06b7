/*
 * Hosts a GLSurfaceView and passes bitmap and filter calls to a GpuImage, which renders into that
 * surface when the device has OpenGL ES 2. When ratio holds width over height, onMeasure shrinks
 * the view to the largest box of that ratio that fits the space offered.
 */
package photo.editor.fight.MyImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import gpufilters.ImageFilter;

/**
 * The photo view of the editor (like GPUImage's GPUImageView): a GLSurfaceView showing the photo
 * through the filter chain, sized to the photo's width over height ratio when it is set.
 */
public class CustomImageView extends FrameLayout {
    public GLSurfaceView surfaceView;
    public GpuImage gpuImage;
    public float ratio = 0.0f;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GpuImage(context);
        // The surface is always added, but it only gets a renderer when ES 2 is supported.
        surfaceView = new GLSurfaceView(context, attrs);
        addView(surfaceView);
        if (GpuImage.supportsOpenGLES2(context)) {
            gpuImage.setGLSurfaceView(surfaceView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0 means no ratio, so normal measuring applies; a new ratio takes effect only on the next
        // measure pass.
        if (ratio != 0.0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example: 1000 by 1500 offered with ratio 0.5; 1000/0.5 = 2000 is not under 1500, so
            // width becomes 750 and the view is 750 by 1500.
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public GpuImage getGPUImage() {
        return gpuImage;
    }

    public void setFilter(ImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    public ImageFilter getFilter() {
        return gpuImage.filter;
    }

    public void setImageBitmap(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }
}
