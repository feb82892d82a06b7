// Stand-in for RenderScript's blur intrinsic, which has no native library under Robolectric: the blur
// runs for real on the allocations' pixels, through the program's own blur.BitmapBlurer.
package renderscript;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import blur.BitmapBlurer;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap blurred = new BitmapBlurer().blur(bitmapOf(input), Math.round(radius));
        Bitmap target = bitmapOf(output);
        int[] pixels = new int[blurred.getWidth() * blurred.getHeight()];
        blurred.getPixels(pixels, 0, blurred.getWidth(), 0, 0, blurred.getWidth(), blurred.getHeight());
        target.setPixels(pixels, 0, blurred.getWidth(), 0, 0, blurred.getWidth(), blurred.getHeight());
    }

    /** The bitmap that an allocation made by Allocation.createFromBitmap holds. */
    static Bitmap bitmapOf(Allocation allocation) {
        return ReflectionHelpers.getField(allocation, "mBitmap");
    }
}
