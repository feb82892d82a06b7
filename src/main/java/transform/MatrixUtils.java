package transform;

import android.graphics.Matrix;
import android.graphics.RectF;

import photo.editor.fight.CustomCollage.CollageView;

/** Matrix helpers for placing a collage piece's picture over its area. */
public final class MatrixUtils {
    public static final Matrix tempMatrix = new Matrix();

    public static float matrixScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** The smallest scale at which the picture, at its current angle, covers its area. */
    public static float minScale(CollageView.Piece piece) {
        tempMatrix.reset();
        tempMatrix.setRotate(-piece.matrixAngle());
        float[] area = cornersOf(piece.area.areaRect());
        tempMatrix.mapPoints(area);
        RectF r = boundsOf(area);
        return Math.max(r.width() / piece.bitmap.getWidth(), r.height() / piece.bitmap.getHeight());
    }

    public static float[] cornersOf(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public static RectF boundsOf(float[] points) {
        RectF r = new RectF(points[0], points[1], points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            r.union(points[i], points[i + 1]);
        }
        return r;
    }
}
