/*
 * Draws a text sticker from its TextStyleInfo and turns touches on it into drags, selection and
 * edit requests. setTextInfo applies size, place, rotation and font. The colour and alpha setters
 * write into that same info and redraw, and getTextInfo returns it with the dragged position
 * copied in. Whether a tap selects or edits depends on whether the border is shown, which
 * setBorderVisibility controls.
 */
package textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A text placed on the photo: its text drawn in its font, colour, alpha and shadow over a
 * background colour with its own alpha, and a border while selected. Dragging moves it; a tap
 * selects it, and a tap on the selected text asks to edit it (listener).
 */
public class TextStickerView extends View {
    /** What the editor hears from a text sticker. */
    public interface Listener {
        void onSelected(TextStickerView view);

        void onEdit(TextStickerView view);
    }

    public Listener listener;
    public TextStyleInfo info = new TextStyleInfo();
    private boolean borderVisible;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, startX, startY;
    private boolean moved;

    public TextStickerView(Context context) {
        super(context);
    }

    public void setTextInfo(TextStyleInfo info) {
        this.info = info;
        // Width and height are at least 1 pixel, so an info with zero size still gets a 1 x 1
        // layout rather than 0.
        setLayoutParams(new FrameLayout.LayoutParams(Math.max(1, info.width), Math.max(1, info.height)));
        setX(info.posX);
        setY(info.posY);
        setRotation(info.rotation);
        Typeface typeface = Typeface.DEFAULT;
        if (info.fontName != null && !info.fontName.isEmpty()) {
            try {
                // A font name starting with a slash is loaded as a file path, anything else as an
                // asset path; if loading throws, the default typeface chosen above stays.
                typeface = info.fontName.startsWith("/") ? Typeface.createFromFile(info.fontName) : Typeface.createFromAsset(getContext().getAssets(), info.fontName);
            } catch (RuntimeException ignored) {
            }
        }
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** The style as shown now, with the place it was moved to. */
    public TextStyleInfo getTextInfo() {
        // Dragging moves the view without touching info, so the current coordinates are copied
        // back before the info is returned.
        info.posX = (int) getX();
        info.posY = (int) getY();
        return info;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public void setTextColor(int color) {
        info.textColor = color;
        invalidate();
    }

    public int getTextColor() {
        return info.textColor;
    }

    public void setBgColor(int color) {
        info.bgColor = color;
        invalidate();
    }

    public int getBgColor() {
        return info.bgColor;
    }

    public void setTextAlpha(int alpha) {
        info.textAlpha = alpha;
        invalidate();
    }

    public int getTextAlpha() {
        return info.textAlpha;
    }

    public void setBgAlpha(int alpha) {
        info.bgAlpha = alpha;
        invalidate();
    }

    public int getBgAlpha() {
        return info.bgAlpha;
    }

    private static int withAlpha(int color, int percent) {
        // Clamps percent to 0..100 and maps it to 0..255 with integer division, e.g. 50 gives 127
        // and 150 gives 255.
        int alpha = Math.max(0, Math.min(100, percent)) * 255 / 100;
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(info.bgColor, info.bgAlpha));
        canvas.drawRect(0, 0, w, h, paint);
        String text = info.text == null ? "" : info.text;
        if (!text.isEmpty()) {
            textPaint.setColor(withAlpha(info.textColor, info.textAlpha));
            textPaint.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
            // Text starts at half the view's height; if it measures wider than 90% of the width
            // the size shrinks in proportion, e.g. 400 px of text in a 300 px view is scaled by
            // 270/400.
            float size = h * 0.5f;
            textPaint.setTextSize(size);
            float textWidth = textPaint.measureText(text);
            if (textWidth > w * 0.9f) {
                size = size * w * 0.9f / textWidth;
                textPaint.setTextSize(size);
                textWidth = textPaint.measureText(text);
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // The start x centres the measured width; the baseline sits at mid-height shifted by
            // half of ascent plus descent, which centres the glyph box vertically.
            canvas.drawText(text, (w - textWidth) / 2, h / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
        if (borderVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(1, 1, w - 1, h - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Movement under 8 pixels of summed x and y distance counts as a tap; once past
                // it, moved stays true for the rest of the gesture, so later small moves still
                // drag.
                if (moved || Math.abs(dx) + Math.abs(dy) > 8) {
                    moved = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only an unmoved touch counts as a tap: an unbordered sticker reports onSelected,
                // a bordered one reports onEdit.
                if (!moved && listener != null) {
                    if (borderVisible) {
                        listener.onEdit(this);
                    } else {
                        listener.onSelected(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
