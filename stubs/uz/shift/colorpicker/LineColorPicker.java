// Stand-in for the colour picker library's LineColorPicker: shows its colours as a row of stripes;
// a touch selects the stripe under the finger and reports its colour.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
    private int selectedPosition = -1;
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selectedPosition = -1;
        invalidate();
    }

    /** Selects the stripe holding this colour; a colour not in the row leaves no stripe marked. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        selectedPosition = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedPosition = i;
                break;
            }
        }
        invalidate();
    }

    public void setSelectedColorPosition(int position) {
        if (position < 0 || position >= colors.length) return;
        selectedPosition = position;
        selectedColor = colors[position];
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) return;
        float stripe = (float) getWidth() / colors.length;
        int h = getHeight();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // The selected stripe is full height; the others leave a margin above and below.
            float inset = i == selectedPosition ? 0 : h / 6f;
            canvas.drawRect(i * stripe, inset, (i + 1) * stripe, h - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) return true;
        int position = (int) (event.getX() * colors.length / getWidth());
        position = Math.max(0, Math.min(colors.length - 1, position));
        if (position != selectedPosition) {
            setSelectedColorPosition(position);
            if (listener != null) listener.onProgress(selectedColor);
        }
        return true;
    }
}
