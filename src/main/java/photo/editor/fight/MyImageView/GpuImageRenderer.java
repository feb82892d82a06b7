package photo.editor.fight.MyImageView;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import gpufilters.ImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * GPUImage's renderer with the orientation, scale type and draw queue open to the editor, which
 * also builds an off-screen renderer of its own when it saves.
 */
public class GpuImageRenderer extends GPUImageRenderer {
    /** The picture last drawn by any renderer (what reading the frame back gives). */
    public static Bitmap lastFrame;

    public boolean flipHorizontal;
    public boolean flipVertical;
    public Rotation rotation = Rotation.NORMAL;
    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    public Bitmap image;

    public GpuImageRenderer(ImageFilter filter) {
        super((GPUImageFilter) filter);
    }

    public void setFilter(ImageFilter filter) {
        super.setFilter((GPUImageFilter) filter);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
        super.setImageBitmap(bitmap, recycle);
    }

    @Override
    public void deleteImage() {
        image = null;
        super.deleteImage();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);
        lastFrame = image;
    }

    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }

    /** Applies rotation and flips to the texture coordinates (the scaling follows them). */
    public void adjustImageScaling() {
        super.setRotation(rotation, flipHorizontal, flipVertical);
        super.setScaleType(scaleType);
    }
}
