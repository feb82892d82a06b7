package blender;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.fight.Blender.BlenderActivity;

/**
 * Edge blur bar: the selected layer shows its original picture with the edges faded out over as
 * many pixels as the bar gives, so that it blends into what lies under it.
 */
public final class SideBlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;

    public SideBlurSeekListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageTag layer = this.activity.selectedLayer;
        // Selecting a layer sets the bar to the layer's own value, which needs no new picture.
        if (layer == null || layer.sideBlur == progress) {
            return;
        }
        layer.sideBlur = progress;
        layer.content = fadeEdges(layer.original, progress);
        ImageView view = this.activity.stickerFrame.findViewById(layer.layerId);
        if (view != null) {
            view.setImageBitmap(layer.content);
        }
    }

    /** Alpha rises linearly from the border to full at `width` pixels in; width 1 or less keeps the picture. */
    public static Bitmap fadeEdges(Bitmap source, int width) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int d = Math.min(Math.min(x, w - 1 - x), Math.min(y, h - 1 - y)) + 1;
                if (d < width) {
                    int p = pixels[y * w + x];
                    int a = (p >>> 24) * d / width;
                    pixels[y * w + x] = (a << 24) | (p & 0xFFFFFF);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
