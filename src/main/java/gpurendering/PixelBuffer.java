/*
 * Builds an off-screen GL ES 2 target in a fixed order: it initialises the default display and
 * picks an RGBA 8888 config with no depth or stencil. It then creates a context and a pbuffer of
 * width by height, and binds both to the calling thread. The EGL handles stay in fields for the
 * drawing and read-back that follow.
 */
package gpurendering;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * An off-screen EGL pbuffer of the given size, current on the thread that made it (threadName);
 * the caller draws into it with its renderer and reads the pixels back.
 */
public class PixelBuffer {
    public GLSurfaceView.Renderer renderer;
    public final int width;
    public final int height;
    public Bitmap bitmap;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public GL10 gl;
    public String threadName;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        // Attribute lists are key and value pairs ended by EGL_NONE; here they give the pbuffer's
        // size, for example 1080 by 1080.
        int[] surfaceAttribs = {EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE};
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The array receives the EGL major and minor version, which are not read.
        egl.eglInitialize(eglDisplay, new int[2]);
        eglConfig = chooseConfig();
        // Client version 2 matches the ES2 renderable bit asked for in chooseConfig.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttribs);
        eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs);
        // Binds the context to this thread only, so GL calls from another thread do not reach this
        // buffer; threadName records which thread that is.
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        gl = (GL10) eglContext.getGL();
        threadName = Thread.currentThread().getName();
    }

    private EGLConfig chooseConfig() {
        int[] attribs = {EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        int[] count = new int[1];
        // The first pass, with a null array, only fills count with the number of matches; the
        // second pass fills an array of that size.
        egl.eglChooseConfig(eglDisplay, attribs, null, 0, count);
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(eglDisplay, attribs, configs, count[0], count);
        // Returns null when no config matches, and otherwise the first one EGL listed.
        return configs.length > 0 ? configs[0] : null;
    }
}
