/*
 * Draws each Piece as its area's outline, inset and rounded, filled through a BitmapShader whose
 * local matrix is the piece's matrix, so changing the matrix alone pans and zooms the picture
 * inside its area. The layout's bounds follow the view size minus padding, and pieces take areas
 * in the order they are added. Touches record a starting state (the piece's previousMatrix, the
 * line's start fractions, the down point) and each move recomputes from that state plus the total
 * offset, so small errors do not build up. The gesture state in activeLine, activePiece,
 * previousPiece, swapPiece, downSpacing and changedPieces is shared between the handlers and reset
 * on finger up.
 */
package photo.editor.fight.CustomCollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import transform.MatrixUtils;

/**
 * Shows a CollageLayout with one picture per area over the view's own image (the background).
 * A tap selects a piece, a drag moves its picture or, dropped on another piece, swaps the two; two
 * fingers zoom it; a drag on a line moves that line.
 */
public class CollageView extends AppCompatImageView {
    public interface OnPieceSelectedListener {
        void onPieceSelected(Piece piece, int position);
    }

    /**
     * List position i starts with area i; a swap exchanges both areas and positions, so each
     * position keeps the area it began with.
     */
    public final List<Piece> pieces = new ArrayList<>();
    /**
     * Filled with every piece when a line grab starts, refilled on each move and emptied on finger
     * up.
     */
    public final List<Piece> changedPieces = new ArrayList<>();
    /**
     * activePiece is the selection and outlasts the gesture; previousPiece is the selection before
     * the current press; swapPiece is a different piece under the finger during a drag.
     */
    public Piece activePiece, previousPiece, swapPiece;
    public CollageLayout.Line activeLine;
    public CollageLayout puzzleLayout;
    public boolean needDrawLine, needDrawOuterLine, touchEnable;
    private int lineSize, lineColor, selectedLineColor, handleBarColor;
    /**
     * downSpacing is the finger distance at the start of a pinch; 0 means no pinch is in progress.
     */
    private float piecePadding, pieceRadian, downX, downY, downSpacing;
    private OnPieceSelectedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(CollageLayout layout) {
        // Selection is dropped first so no field still points at an area of the old layout.
        clearHandlingPiece();
        // Pictures are dropped too, so they must be added again for the new layout.
        pieces.clear();
        puzzleLayout = layout;
        layoutAreas();
        invalidate();
    }

    private void layoutAreas() {
        // Before the first layout pass the width is 0; onSizeChanged does the layout once the size
        // is known.
        if (puzzleLayout != null && getWidth() > 0) {
            // For example, a 1080 px wide view with 20 px side padding gets bounds from x 20 to x
            // 1060.
            puzzleLayout.setOuterBounds(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The areas are laid out again for the new size, then each picture is made to cover its
        // reshaped area.
        layoutAreas();
        for (Piece piece : pieces) {
            piece.fill();
        }
    }

    /** Puts the bitmap into the next empty area; a full layout takes no more. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        // The area is picked by count, so the third picture added goes to area 2.
        Piece piece = new Piece(bitmap, puzzleLayout.areas.get(pieces.size()));
        piece.fit();
        pieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Shows the bitmap in the selected piece's area. */
    public void replacePiece(Bitmap bitmap, String path) {
        if (activePiece == null) {
            return;
        }
        // The new piece reuses the selected area and takes the old piece's list position, so the
        // order of areas is kept.
        Piece piece = new Piece(bitmap, activePiece.area);
        piece.fit();
        pieces.set(pieces.indexOf(activePiece), piece);
        activePiece = piece;
        invalidate();
    }

    public Piece getHandlingPiece() {
        return activePiece;
    }

    public void clearHandlingPiece() {
        activePiece = null;
        previousPiece = null;
        swapPiece = null;
        activeLine = null;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean need) {
        needDrawOuterLine = need;
        invalidate();
    }

    public void setLineSize(int size) {
        lineSize = size;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
        invalidate();
    }

    /** Pieces settle at once; there is no animation to time. */
    public void setAnimateDuration(int duration) {
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener l) {
        listener = l;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own image is drawn first, so pieces cover it.
        super.onDraw(canvas);
        for (Piece piece : pieces) {
            // The matrix is pushed to the shader on every draw, so touch changes show at the next
            // invalidate.
            piece.shader.setLocalMatrix(piece.matrix);
            // The fill clips the picture to the area's path; the parts of the bitmap outside the
            // area are not drawn.
            canvas.drawPath(piece.area.path(piecePadding, pieceRadian), piece.paint);
        }
        if (puzzleLayout == null) {
            return;
        }
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);
        // The outer rectangle is drawn only when both flags are set.
        if (needDrawLine) {
            for (CollageLayout.Line line : puzzleLayout.lines) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
            if (needDrawOuterLine) {
                canvas.drawRect(puzzleLayout.bounds, linePaint);
            }
        }
        // Width of the selection outline; handle bars change it and it is set back below.
        linePaint.setStrokeWidth(4);
        // Both the selected piece and a drop target under the finger get an outline and handle
        // bars.
        for (Piece piece : new Piece[]{activePiece, swapPiece}) {
            if (piece == null) {
                continue;
            }
            linePaint.setColor(selectedLineColor);
            canvas.drawPath(piece.area.path(piecePadding, pieceRadian), linePaint);
            // Handle bars mark the middle of each line along this area's edge.
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(12);
            for (CollageLayout.Line line : puzzleLayout.lines) {
                float mx = (line.start.x + line.end.x) / 2, my = (line.start.y + line.end.y) / 2;
                // Only lines whose midpoint lies on this area's edge get a bar.
                if (onEdge(piece.area, mx, my)) {
                    // A bar is a fifth of the line, centred: a line from x 0 to x 100 gets a bar
                    // from 40 to 60.
                    float dx = (line.end.x - line.start.x) / 10, dy = (line.end.y - line.start.y) / 10;
                    canvas.drawLine(mx - dx, my - dy, mx + dx, my + dy, linePaint);
                }
            }
            linePaint.setStrokeWidth(4);
        }
    }

    /**
     * Reports whether (x, y) lies within 1 px of one of the area's edges.
     */
    private static boolean onEdge(CollageLayout.Area area, float x, float y) {
        RectF r = area.areaRect();
        // The box is grown by 1 px so a point lying exactly on the edge passes this quick
        // rejection.
        r.inset(-1, -1);
        if (!r.contains(x, y)) {
            return false;
        }
        float[] p = area.points;
        for (int i = 0; i < p.length; i += 2) {
            float ax = p[i], ay = p[i + 1], bx = p[(i + 2) % p.length], by = p[(i + 3) % p.length];
            float len = (float) Math.hypot(bx - ax, by - ay);
            // The cross product divided by the edge length is the point's distance from the edge's
            // line; zero-length edges are skipped.
            if (len > 0 && Math.abs((bx - ax) * (y - ay) - (by - ay) * (x - ax)) / len < 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first piece in list order whose area holds the point, or null over a gap or
     * outside the layout.
     */
    private Piece pieceAt(float x, float y) {
        for (Piece piece : pieces) {
            if (piece.area.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * Needs at least two pointers; callers check the pointer count first.
     */
    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnable || puzzleLayout == null) {
            // With touch off or no layout, the ImageView's own handling runs.
            return super.onTouchEvent(e);
        }
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                activeLine = null;
                // Lines win over pieces: a press within max(lineSize, 20) px of a line grabs the
                // first such line.
                for (CollageLayout.Line line : puzzleLayout.lines) {
                    if (line.distance(x, y) < Math.max(lineSize, 20)) {
                        activeLine = line;
                        // The line's fractions are stored so each move is measured from this
                        // press.
                        line.record();
                        changedPieces.addAll(pieces);
                        break;
                    }
                }
                if (activeLine == null) {
                    // Remembered so a second tap on the same piece can clear the selection on
                    // finger up.
                    previousPiece = activePiece;
                    activePiece = pieceAt(x, y);
                    if (activePiece != null) {
                        // Drags and pinches start from this matrix.
                        activePiece.record();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (activePiece != null && e.getPointerCount() == 2) {
                    // The matrix is stored again so a pinch starts from wherever a drag left the
                    // picture.
                    downSpacing = spacing(e);
                    activePiece.record();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeLine != null) {
                    // The total offset since the press is passed, not the step since the last
                    // move; moveLine clamps it.
                    puzzleLayout.moveLine(activeLine, x - downX, y - downY);
                    for (Piece piece : changedPieces) {
                        // Moving a line reshapes areas, so every picture is made to cover its area
                        // again.
                        piece.fill();
                    }
                } else if (activePiece != null && e.getPointerCount() >= 2 && downSpacing > 0) {
                    // For example, fingers spreading from 200 px to 300 px give a scale of 1.5,
                    // applied about the area's centre.
                    float scale = spacing(e) / downSpacing;
                    activePiece.matrix.set(activePiece.previousMatrix);
                    activePiece.matrix.postScale(scale, scale, activePiece.area.centerX(), activePiece.area.centerY());
                } else if (activePiece != null) {
                    activePiece.matrix.set(activePiece.previousMatrix);
                    // The drag sets the stored matrix plus the whole offset, never a running sum.
                    activePiece.matrix.postTranslate(x - downX, y - downY);
                    Piece over = pieceAt(x, y);
                    // Hovering over the dragged piece's own area sets no target.
                    swapPiece = over != activePiece ? over : null;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap is a release within 10 px of the press on both axes.
                boolean tap = Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10;
                if (activeLine == null && activePiece != null) {
                    if (swapPiece != null) {
                        int i = pieces.indexOf(activePiece), j = pieces.indexOf(swapPiece);
                        CollageLayout.Area area = activePiece.area;
                        // The pieces trade areas and list positions, and fit resets each picture's
                        // zoom and pan to fill its new area.
                        activePiece.area = swapPiece.area;
                        swapPiece.area = area;
                        pieces.set(i, swapPiece);
                        pieces.set(j, activePiece);
                        swapPiece.fit();
                        activePiece.fit();
                    } else if (tap && previousPiece == activePiece) {
                        // Tapping the piece that was already selected clears the selection.
                        activePiece = null;
                    } else if (tap && listener != null) {
                        // The listener receives the piece's list position.
                        listener.onPieceSelected(activePiece, pieces.indexOf(activePiece));
                    } else {
                        // After a drag or pinch without a swap, the picture is pulled back to
                        // cover its area, and that matrix becomes the new start.
                        activePiece.fill();
                    }
                }
                // Gesture state is cleared, but activePiece stays as the selection.
                activeLine = null;
                swapPiece = null;
                downSpacing = 0;
                changedPieces.clear();
                invalidate();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** One picture in one area, placed by its matrix. */
    public static final class Piece {
        public final Bitmap bitmap;
        public CollageLayout.Area area;
        public final Matrix matrix = new Matrix(), previousMatrix = new Matrix();
        /**
         * sourcePoints are the bitmap's corners in its own pixels; mappedPoints has room for the
         * same 8 values after mapping.
         */
        public final float[] sourcePoints, mappedPoints = new float[8];
        /**
         * Set by mapBound to the bitmap's bounds after the matrix.
         */
        public final RectF mappedBound = new RectF();
        public final PointF mappedCenterPoint = new PointF();
        final BitmapShader shader;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Piece(Bitmap bitmap, CollageLayout.Area area) {
            this.bitmap = bitmap;
            this.area = area;
            // Corners in the order top-left, top-right, bottom-right, bottom-left.
            sourcePoints = new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            // CLAMP repeats edge pixels if the picture ever falls short of its area.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        /** Centres the picture on its area, scaled to cover it. */
        void fit() {
            // The larger ratio covers both sides: a 400x300 area and an 800x400 bitmap give
            // max(0.5, 0.75) = 0.75, so 600x300 with 100 px cut off each side.
            float scale = Math.max(area.areaRect().width() / bitmap.getWidth(), area.areaRect().height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            // Moves the scaled bitmap's centre to the area's centre; in the example, with a centre
            // at x 200 the left edge lands at x -100.
            matrix.postTranslate(area.centerX() - bitmap.getWidth() * scale / 2, area.centerY() - bitmap.getHeight() * scale / 2);
            record();
        }

        /** Scales the picture up and slides it back until it covers its area again. */
        void fill() {
            // min comes from MatrixUtils.minScale for this piece and scale is the current matrix
            // scale; both are read before any change.
            float min = MatrixUtils.minScale(this), scale = MatrixUtils.matrixScale(matrix);
            if (scale < min) {
                // Scaling about the area's centre keeps that point fixed while the picture grows.
                matrix.postScale(min / scale, min / scale, area.centerX(), area.centerY());
            }
            mapBound();
            RectF a = area.areaRect();
            // Picture's left edge inside the area moves it left by the gap; otherwise a short
            // right edge moves it right. A left edge at 110 over an area starting at 100 gives dx
            // = -10.
            float dx = mappedBound.left > a.left ? a.left - mappedBound.left : Math.max(0, a.right - mappedBound.right);
            float dy = mappedBound.top > a.top ? a.top - mappedBound.top : Math.max(0, a.bottom - mappedBound.bottom);
            matrix.postTranslate(dx, dy);
            // The corrected matrix becomes the start for the next gesture.
            record();
        }

        public void record() {
            previousMatrix.set(matrix);
        }

        public void mapBound() {
            mappedBound.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(mappedBound);
            mappedCenterPoint.set(mappedBound.centerX(), mappedBound.centerY());
        }

        /** The picture's rotation in degrees. */
        public float matrixAngle() {
            float[] v = new float[9];
            matrix.getValues(v);
            // For a rotation by θ at scale s, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so atan2
            // yields θ whatever the scale.
            return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
        }

        public void moveBy(float dx, float dy) {
            // Does not record, so previousMatrix keeps its value until record, fit or fill runs.
            matrix.postTranslate(dx, dy);
        }
    }
}
