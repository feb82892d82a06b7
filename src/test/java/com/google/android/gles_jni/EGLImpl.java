// Test stand-in for Android's native EGL (no OpenGL on the JVM; javax EGL classes are not Robolectric's): calls succeed with empty handles.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Implements each EGL10 method with no native work. Boolean methods return true, creators and
 * current-object getters return the matching EGL_NO_* constant, and eglGetError reports
 * EGL_SUCCESS. Code that checks each call for a false return or an error code therefore carries on
 * as if the EGL calls worked.
 */
public class EGLImpl implements EGL10 {
    /**
     * Writes 0 into n[0], so a caller that reads the config count finds no configs, and c is never
     * filled. n must be non-null with at least one element, or this line throws.
     */
    public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int size, int[] n) { n[0] = 0; return true; }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
    /**
     * The returned value equals EGL_NO_CONTEXT, so a caller that compares the result with that
     * constant sees the no-context value even though nothing failed.
     */
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return EGL_NO_CONTEXT; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    /**
     * v is left untouched, so the caller reads whatever its array already held, while the true
     * return reports success.
     */
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return true; }
    /**
     * Same as eglChooseConfig: the count in n[0] is set to 0 and c stays unfilled.
     */
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] n) { n[0] = 0; return true; }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int which) { return EGL_NO_SURFACE; }
    public EGLDisplay eglGetDisplay(Object display) { return EGL_NO_DISPLAY; }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    /**
     * Like eglGetConfigAttrib, this leaves v as the caller passed it.
     */
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return true; }
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    /**
     * v is not written here either, so a surface query for width or height yields the array's
     * existing contents.
     */
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return true; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
