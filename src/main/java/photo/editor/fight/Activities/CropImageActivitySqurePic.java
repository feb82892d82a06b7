/*
 * Crops the shared SessionState.currentBitmap and puts the result back in the same field. onCreate
 * gives the bitmap to CropView, which fits it in the view and lets the user drag corners or move
 * the whole rectangle within the picture. On Done, crop() reads the rectangle back in the
 * picture's own pixels. It then either returns to a caller that started this screen for a result,
 * or opens the tool that toolOf picks from SessionState.currentAction. Other screens must set the
 * bitmap, and where needed the action, before starting this one.
 */
package photo.editor.fight.Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.SessionState;
import photo.editor.fight.Blender.BlenderActivity;
import photo.editor.fight.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.fight.imageblur.BlurActivity;

/**
 * Crops SessionState.currentBitmap to a rectangle the user sets and hands the cropped picture on
 * in the same field. Launched for a result, it returns RESULT_OK to the screen that asked;
 * otherwise it opens the tool of SessionState.currentAction: 1 face editor, 2 photo editor,
 * 3 square editor, 4 scrapbook, 8 blender, 9 blur.
 */
public class CropImageActivitySqurePic extends AppCompatActivity {
    public CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.crop_view);
        // With no bitmap there is nothing to crop. The return skips setBitmap and the button
        // wiring, and finish closes the screen.
        if (SessionState.currentBitmap == null) {
            Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setBitmap(SessionState.currentBitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> crop());
    }

    /** Hands the cropped picture on, to the caller or to the tool of the action. */
    public void crop() {
        // The shared bitmap is replaced before the branch, so the caller path and the tool path
        // both read the cropped picture.
        SessionState.currentBitmap = cropView.getCroppedBitmap();
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case control returns there and no tool is opened.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // An action code with no tool gives null. The screen then just finishes, and the cropped
        // bitmap stays in SessionState.
        Class<?> tool = toolOf(SessionState.currentAction);
        if (tool != null) {
            startActivity(new android.content.Intent(this, tool));
        }
        finish();
    }

    /**
     * Maps action codes to screens. Only 1, 2, 3, 4, 8 and 9 have a target; any other code, such
     * as 5 or 0, returns null.
     */
    public static Class<?> toolOf(int action) {
        switch (action) {
            case 1:
                return FaceActivity.class;
            case 2:
                return ProPhotoEditing.class;
            case 3:
                return SqurepicActivity.class;
            case 4:
                return ScrapbookActivity.class;
            case 8:
                return BlenderActivity.class;
            case 9:
                return BlurActivity.class;
            default:
                return null;
        }
    }

    /**
     * Shows the picture fitted in the view with the crop rectangle over it. Dragging near a corner
     * moves that corner; dragging inside moves the whole rectangle; it stays on the picture.
     */
    public static class CropView extends View {
        /**
         * Smallest crop width and height, in view pixels, that moveCorner allows.
         */
        private static final float MIN_SIZE = 48f;
        private final Paint framePaint = new Paint();
        private final Paint shadePaint = new Paint();
        private Bitmap bitmap;
        /** Where the picture is drawn, and the crop rectangle, both in view pixels. */
        public final RectF imageRect = new RectF();
        public final RectF cropRect = new RectF();
        /**
         * Drag state set on ACTION_DOWN: 0 to 3 means a corner is held, -2 means the whole
         * rectangle moves, -1 means nothing moves.
         */
        private int corner = -1;
        private float lastX;
        private float lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4f);
            // Translucent black, drawn over the parts of the picture outside the crop rectangle.
            shadePaint.setColor(0x99000000);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // This can run before layout, while the view is 0 by 0. fit then does nothing, and
            // onSizeChanged does the fitting once a size is known.
            fit(getWidth(), getHeight());
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit(w, h);
        }

        /** Fits the picture in the view, and starts the crop rectangle as the whole picture. */
        private void fit(int w, int h) {
            // Without a bitmap or a size, imageRect stays empty. getCroppedBitmap checks for that
            // case.
            if (bitmap == null || w == 0 || h == 0) {
                return;
            }
            // The picture is scaled by the smaller ratio and centred. Example: a 2000x1000 picture
            // in a 1080x1920 view gives scale min(0.54, 1.92) = 0.54, a 1080x540 picture, and
            // imageRect (0, 690, 1080, 1230).
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float dw = bitmap.getWidth() * scale;
            float dh = bitmap.getHeight() * scale;
            imageRect.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
            // Every fit, including one after a size change, resets the crop to the whole picture.
            // Any rectangle the user had set is discarded.
            cropRect.set(imageRect);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            // A null source rectangle draws the whole bitmap, scaled into imageRect.
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // Four bands shade the area outside the crop. The top and bottom bands span the full
            // picture width; the left and right bands span only the crop's height, so no area is
            // shaded twice.
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The hit test is done once per gesture. Later moves keep acting on the same
                    // corner or on the whole rectangle.
                    corner = nearestCorner(x, y);
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (corner >= 0) {
                        moveCorner(x, y);
                    } else if (corner == -2) {
                        // dx is clamped between the room to the left (zero or negative) and the
                        // room to the right (zero or positive), so the rectangle never leaves the
                        // picture. Example: a crop 10 px from the picture's left edge, dragged by
                        // -30, moves by max(-10, -30) = -10.
                        float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                        float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                        cropRect.offset(dx, dy);
                    }
                    // lastX and lastY update on every move, so each whole-rectangle step uses only
                    // the distance since the previous event.
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    // Up, cancel and any other action end the drag. A move that arrives without a
                    // new down then changes nothing.
                    corner = -1;
                    return true;
            }
        }

        /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -2 inside; -1 elsewhere. */
        private int nearestCorner(float x, float y) {
            // The touch reach is 32 dp, converted to pixels, and is tested on each axis
            // separately, which gives a square around each corner.
            float reach = 32 * getResources().getDisplayMetrics().density;
            float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                    {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
            // Corners are tried in order and the first one in reach wins. When the rectangle is
            // small enough that several corners are in reach, the earlier corner, top-left first,
            // is taken.
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                    return i;
                }
            }
            return cropRect.contains(x, y) ? -2 : -1;
        }

        private void moveCorner(float x, float y) {
            // The finger position is clamped to the picture first, so a corner can't be dragged
            // off it.
            x = Math.max(imageRect.left, Math.min(imageRect.right, x));
            y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
            if (corner == 0 || corner == 3) {
                // Left corners move the left edge, and it stops MIN_SIZE short of the right edge.
                // Example: with right at 500, a drag to 480 leaves left at 452. The other edges
                // follow the same rule.
                cropRect.left = Math.min(x, cropRect.right - MIN_SIZE);
            } else {
                cropRect.right = Math.max(x, cropRect.left + MIN_SIZE);
            }
            if (corner == 0 || corner == 1) {
                cropRect.top = Math.min(y, cropRect.bottom - MIN_SIZE);
            } else {
                cropRect.bottom = Math.max(y, cropRect.top + MIN_SIZE);
            }
        }

        /** The part of the picture under the crop rectangle, in the picture's own pixels. */
        public Bitmap getCroppedBitmap() {
            // If fit never ran, there is no mapping to picture pixels, so the whole bitmap is
            // returned uncropped.
            if (imageRect.isEmpty()) {
                return bitmap;
            }
            // Picture pixels per view pixel. One factor serves both axes because fit keeps the
            // aspect ratio. Example: 2000 / 1080 ≈ 1.85, so a crop left 540 px into imageRect maps
            // to left 1000.
            float scale = bitmap.getWidth() / imageRect.width();
            int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
            int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
            // The width is capped so that left + width stays within the bitmap, and it is at least
            // 1. Bitmap.createBitmap throws on a region outside the source or with zero size.
            int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
            int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
