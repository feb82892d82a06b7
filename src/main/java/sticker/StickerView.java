/*
 * Draws one sticker image inside a view padded by handleRadius on every side, so the corner
 * handles fit; position, size and rotation live in the shared StickerInfo, and setComponentInfo
 * must run before drawing or touches do anything. Touches are mapped into the parent's
 * coordinates: a down on the top-left handle arms delete, a down on the bottom-right handle starts
 * scale-and-rotate about the centre, and any other down starts a drag; movement within the touch
 * slop counts as a tap. onTouchEvent writes its results back into info, the translation and the
 * rotation, and reports to the listener. One paint filter carries the colour, and a tint overrides
 * the hue rotation.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A sticker placed over a picture: drag it to move it, drag the blue corner handle to scale and
 * rotate it about its centre, tap the red corner handle to delete it. The handles and the border
 * show while it is selected. Its image can take a hue rotation, a transparency and a solid tint.
 */
public class StickerView extends View {

    /** Where the next setComponentInfo takes the image from: 1 the info's bitmap, else its path. */
    public static int sourceType = 0;

    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * Optional; every call on it is null-checked, so a sticker without a listener still works.
     */
    public StickerViewListener listener;

    /**
     * onSelected fires on each down except one on the delete handle; onTouchStarted fires once per
     * gesture after the slop is passed; onTouchEnded fires on each non-delete up or cancel; onEdit
     * fires only for a tap that never moved; onDelete fires after removal.
     */
    public interface StickerViewListener {
        void onDelete();

        void onSelected(View view);

        void onTouchEnded();

        void onEdit();

        void onTouchStarted();
    }

    private StickerInfo info;
    private Bitmap image;
    /**
     * Also gates the handles: they react to touches only while this is true, so on an unselected
     * sticker a down at a corner starts a drag.
     */
    private boolean borderVisible;
    /**
     * hueProg and tintColor feed one colour filter, while alphaProg goes to the paint's alpha
     * separately.
     */
    private int hueProg;
    private int alphaProg;
    private int tintColor;
    /**
     * The radius of each corner handle and the padding around the image on every side: 12 dp.
     */
    private final float handleRadius;
    /**
     * The smallest width or height that scaling can give: 24 dp.
     */
    private final float minSize;
    /**
     * Movement below this distance from the down point still counts as a tap.
     */
    private final int touchSlop;
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int MODE_DRAG = 1, MODE_SCALE = 2, MODE_DELETE = 3;
    /**
     * 0 means no gesture in progress; down sets the mode, and up or cancel clears it.
     */
    private int mode;
    private boolean moved;
    private float downX, downY, lastX, lastY;
    /**
     * Snapshot taken on a scale down; each move computes from it rather than from the previous
     * move, so rounding does not build up.
     */
    private float startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        minSize = 24 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    /** Takes the sticker's place, size, rotation and image from info. */
    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        // The static is read at call time and is shared by every StickerView, so the caller sets
        // it before each call.
        if (sourceType == 1) {
            image = info.bitmap;
        } else {
            image = loadImage(info.path);
        }
        // The view is the image plus one handle radius on each side; for example, a 100x80 image
        // with a 30 px radius gives a 160x140 view.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                info.width + (int) (2 * handleRadius), info.height + (int) (2 * handleRadius));
        setLayoutParams(params);
        // Shifted back by the radius, so the image corner, not the view corner, sits at posX,
        // posY.
        setTranslationX(info.posX - handleRadius);
        setTranslationY(info.posY - handleRadius);
        // The default pivot is the view's centre, which is also the image centre because the
        // padding is equal on all sides.
        setRotation(info.rotation);
        invalidate();
    }

    public StickerInfo getComponentInfo() {
        return info;
    }

    private Bitmap loadImage(String path) {
        // With no path there is no image, and onDraw then draws only the border and handles, and
        // only while selected.
        if (path == null) {
            return null;
        }
        if (path.startsWith(ASSET_PREFIX)) {
            try (InputStream in = getContext().getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    /** Rotates the image's hues by progress degrees; any hue other than 0 drops the tint. */
    public void setHueProg(int progress) {
        hueProg = progress;
        // A hue of 0 keeps an existing tint; any other hue clears the tint so that the hue shows.
        if (progress != 0) {
            tintColor = 0;
        }
        applyColorFilter();
    }

    public int getHueProg() {
        return hueProg;
    }

    /** progress 0 is opaque, 255 fully transparent. */
    public void setAlphaProg(int progress) {
        // Clamped to 0–255: for example, 300 becomes 255, which gives paint alpha 0 (invisible),
        // and 64 gives alpha 191.
        alphaProg = Math.max(0, Math.min(255, progress));
        imagePaint.setAlpha(255 - alphaProg);
        invalidate();
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** Paints the sticker's shape in color; color 0 removes the tint. */
    public void setStickerColorFilter(int color) {
        // Leaves hueProg alone, so a later tint of 0 brings the stored hue back through
        // applyColorFilter.
        tintColor = color;
        applyColorFilter();
    }

    private void applyColorFilter() {
        ColorFilter filter = null;
        // The tint is checked first: SRC_ATOP keeps the image's alpha and replaces its colour,
        // giving a one-colour silhouette. The hue applies only when there is no tint, and with
        // both at 0 the filter is removed.
        if (tintColor != 0) {
            filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else if (hueProg != 0) {
            filter = new ColorMatrixColorFilter(hueMatrix(hueProg));
        }
        imagePaint.setColorFilter(filter);
        invalidate();
    }

    /** The hue rotation matrix of the CSS filter effects (hue-rotate). */
    private static ColorMatrix hueMatrix(float degrees) {
        // The luminance weights 0.213, 0.715 and 0.072 keep brightness steady as the hue turns; at
        // 0 degrees c=1 and s=0, which makes the matrix the identity.
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without info nothing is drawn, and onTouchEvent likewise lets touches pass through.
        if (info == null) {
            return;
        }
        float r = handleRadius;
        // The image box is inset by r, the same padding that setComponentInfo added.
        RectF box = new RectF(r, r, r + info.width, r + info.height);
        if (image != null) {
            canvas.drawBitmap(image, null, box, imagePaint);
        }
        if (borderVisible) {
            canvas.drawRect(box, borderPaint);
            handlePaint.setColor(0xFFE53935);
            canvas.drawCircle(box.left, box.top, r, handlePaint);
            // The white cross on the delete handle reaches r/2.5 each way from the centre; with
            // r=30 it is 24 px wide.
            float m = r / 2.5f;
            canvas.drawLine(box.left - m, box.top - m, box.left + m, box.top + m, markPaint);
            canvas.drawLine(box.left - m, box.top + m, box.left + m, box.top - m, markPaint);
            handlePaint.setColor(0xFF1E88E5);
            canvas.drawCircle(box.right, box.bottom, r, handlePaint);
        }
    }

    private boolean onHandle(MotionEvent event, float cx, float cy) {
        float dx = event.getX() - cx, dy = event.getY() - cy;
        // The hit radius is twice the drawn radius, since 4r² is (2r)²; with r=30, a touch 50 px
        // from the handle's centre still counts.
        return dx * dx + dy * dy <= 4 * handleRadius * handleRadius;
    }

    /** The touch point in the parent's coordinates, whatever the view's move and rotation. */
    private float[] parentPoint(MotionEvent event) {
        // getMatrix holds the translation and the rotation about the pivot, and adding left and
        // top turns view-local points into parent points, so drags follow the finger even while
        // the sticker is rotated.
        float[] p = {event.getX(), event.getY()};
        getMatrix().mapPoints(p);
        p[0] += getLeft();
        p[1] += getTop();
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (info == null) {
            return false;
        }
        float[] p = parentPoint(event);
        // the centre in the parent's coordinates; rotation turns the view about it
        float cx = getLeft() + info.posX + info.width / 2f;
        float cy = getTop() + info.posY + info.height / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = p[0];
                downY = lastY = p[1];
                // Handles are tested in view-local coordinates, which turn with the view, so the
                // hit area follows the rotated handle. Delete is checked first and returns without
                // selecting the sticker.
                if (borderVisible && onHandle(event, handleRadius, handleRadius)) {
                    mode = MODE_DELETE;
                    return true;
                }
                // The scale snapshot holds the distance and angle from the centre to the touch,
                // plus the current rotation and size.
                if (borderVisible && onHandle(event, handleRadius + info.width, handleRadius + info.height)) {
                    mode = MODE_SCALE;
                    startDistance = (float) Math.hypot(p[0] - cx, p[1] - cy);
                    startAngle = (float) Math.toDegrees(Math.atan2(p[1] - cy, p[0] - cx));
                    startRotation = getRotation();
                    startWidth = info.width;
                    startHeight = info.height;
                } else {
                    mode = MODE_DRAG;
                }
                if (listener != null) {
                    listener.onSelected(this);
                }
                // Any down that is not on the delete handle selects the sticker and shows its
                // border.
                setBorderVisibility(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until the finger leaves the slop circle around the down point, moves are
                // ignored, so a tap with slight jitter stays a tap.
                if (!moved && Math.hypot(p[0] - downX, p[1] - downY) < touchSlop) {
                    return true;
                }
                if (!moved && listener != null) {
                    listener.onTouchStarted();
                }
                moved = true;
                if (mode == MODE_DRAG) {
                    // A drag adds the parent-space change since the last move; for example, the
                    // finger moving 10 px right raises posX by 10.
                    info.posX += p[0] - lastX;
                    info.posY += p[1] - lastY;
                    setTranslationX(info.posX - handleRadius);
                    setTranslationY(info.posY - handleRadius);
                } else if (mode == MODE_SCALE && startDistance > 0) {
                    // Scale and angle are relative to the down snapshot: a finger twice as far
                    // from the centre and 30° further round gives double the size and +30°
                    // rotation, and each side stays at least minSize.
                    float scale = (float) Math.hypot(p[0] - cx, p[1] - cy) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(p[1] - cy, p[0] - cx));
                    resize(Math.max(minSize, startWidth * scale), Math.max(minSize, startHeight * scale));
                    info.rotation = startRotation + angle - startAngle;
                    setRotation(info.rotation);
                }
                // Updated after each applied move, so the next drag adds only the new change.
                lastX = p[0];
                lastY = p[1];
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_DELETE) {
                    // Delete needs the finger still on the handle at up; a cancel, or lifting
                    // elsewhere, deletes nothing.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && onHandle(event, handleRadius, handleRadius)) {
                        delete();
                    }
                } else if (listener != null) {
                    listener.onTouchEnded();
                    // A tap (a down and an up with no move past the slop) asks the listener to
                    // edit.
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onEdit();
                    }
                }
                // Cleared, so moves before the next down do nothing.
                mode = 0;
                return true;
            default:
                return true;
        }
    }

    /** Gives the image a new size about the same centre. */
    private void resize(float width, float height) {
        float centerX = info.posX + info.width / 2f, centerY = info.posY + info.height / 2f;
        // Sizes are truncated to int and the position is recomputed from the kept centre; for
        // example, 100 wide at posX 50 (centre 100) resized to 150 gives posX 25.
        info.width = (int) width;
        info.height = (int) height;
        info.posX = centerX - info.width / 2f;
        info.posY = centerY - info.height / 2f;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = info.width + (int) (2 * handleRadius);
        params.height = info.height + (int) (2 * handleRadius);
        setLayoutParams(params);
        // takes the new size at once, so the next move turns it about the right centre
        layout(getLeft(), getTop(), getLeft() + params.width, getTop() + params.height);
        setTranslationX(info.posX - handleRadius);
        setTranslationY(info.posY - handleRadius);
    }

    /** Removes the sticker from its parent and tells the listener. */
    public void delete() {
        // Removal needs a ViewGroup parent; with none, the listener is still told.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.onDelete();
        }
    }
}
