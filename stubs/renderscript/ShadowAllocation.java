// Stand-in for RenderScript's Allocation.copyTo, which has no native library under Robolectric: copies
// the pixels of the allocation's bitmap into the given one.
package renderscript;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Allocation.class)
public class ShadowAllocation {
    @RealObject
    private Allocation realAllocation;

    @Implementation
    protected void copyTo(Bitmap target) {
        Bitmap source = ShadowScriptIntrinsicBlur.bitmapOf(realAllocation);
        if (source != null && source != target) {
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            target.setPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        }
    }
}
