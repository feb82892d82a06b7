/*
 * Builds a dialog holding a one-row colour picker filled from a colour array resource; a pick is
 * passed to the listener and then closes the dialog. The constructor does not show the dialog.
 */
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import listeners.ProgressListener;
import uz.shift.colorpicker.LineColorPicker;

/** A dialog with a row of colours (R.array.rainbow3) starting on a colour; a pick is reported and closes it. */
public class ColorPickerDialog {
    public final Dialog dialog;

    public ColorPickerDialog(Context context, int color, ProgressListener listener) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.rainbow3);
        int[] colors = new int[array.length()];
        // An undefined entry comes through as the default 0.
        for (int i = 0; i < colors.length; i++) colors[i] = array.getColor(i, 0);
        array.recycle();
        dialog = new Dialog(context);
        LineColorPicker picker = new LineColorPicker(context);
        picker.setColors(colors);
        picker.setSelectedColor(color);
        picker.setOnColorChangedListener(picked -> {
            listener.onProgress(picked);
            dialog.dismiss();
        });
        // 48 dp in pixels, truncated by the cast: density 1.5 gives 72 and density 2.75 gives 132.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        dialog.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
