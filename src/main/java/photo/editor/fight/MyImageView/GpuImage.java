/*
 * Wraps one GpuImageRenderer holding the current filter and bitmap, and asks the attached view to
 * redraw whenever either changes. The renderer starts with an EmptyFilter. setGLSurfaceView
 * connects a surface; until then requestRender does nothing.
 */
package photo.editor.fight.MyImageView;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

import editorutils.EmptyFilter;
import gpufilters.ImageFilter;
import jp.co.cyberagent.android.gpuimage.GLTextureView;
import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The editor's GPUImage: one renderer drawing the current bitmap through the current filter into a
 * GLSurfaceView. Without OpenGL ES 2 no surface is attached and nothing is drawn on screen.
 */
public class GpuImage {
    public final Context context;
    public final GpuImageRenderer renderer;
    public GLSurfaceView surfaceView;
    public GLTextureView textureView;
    public ImageFilter filter;
    public Bitmap bitmap;
    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;

    public GpuImage(Context context) {
        this.context = context;
        filter = new EmptyFilter();
        renderer = new GpuImageRenderer(filter);
    }

    public static boolean supportsOpenGLES2(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means ES 2.0; a
        // missing ActivityManager counts as unsupported.
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        surfaceView = view;
        // GLSurfaceView needs the context version and config (8 bits per RGBA channel, 16-bit
        // depth, no stencil) set before setRenderer.
        view.setEGLContextClientVersion(2);
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.getHolder().setFormat(PixelFormat.RGBA_8888);
        view.setRenderer(renderer);
        // In when-dirty mode frames are drawn only on request, so setFilter and setImage each call
        // requestRender.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        view.requestRender();
    }

    public void requestRender() {
        if (surfaceView != null) {
            surfaceView.requestRender();
        } else if (textureView != null) {
            textureView.requestRender();
        }
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // false keeps the renderer from recycling the caller's bitmap.
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }
}
