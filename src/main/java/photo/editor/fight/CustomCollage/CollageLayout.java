package photo.editor.fight.CustomCollage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage arrangement: the outer bounds cut by lines into areas, one piece per area. Each line
 * cuts one area (by index) from its bounding box's top to bottom ("v") or left to right ("h") at
 * two fractions of that box; the first part keeps the index, the second part is appended. A recipe
 * such as "0v2 0h2 1h.4/.6" cuts area 0 into two equal columns, the left one into two rows, and the
 * right one by a slanted line. Areas follow their lines when the bounds or a line move.
 */
public abstract class CollageLayout {
    public final RectF bounds = new RectF();
    public final List<Line> lines = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();

    protected CollageLayout(String recipe) {
        for (String op : recipe.trim().split(" +")) {
            if (op.isEmpty()) {
                continue;
            }
            int d = op.indexOf('v') >= 0 ? op.indexOf('v') : op.indexOf('h');
            int area = Integer.parseInt(op.substring(0, d));
            boolean vertical = op.charAt(d) == 'v';
            String rest = op.substring(d + 1);
            if (rest.indexOf('/') >= 0) {
                String[] r = rest.split("/");
                lines.add(new Line(area, vertical, Float.parseFloat(r[0]), Float.parseFloat(r[1])));
            } else if (rest.indexOf('.') >= 0) {
                lines.add(new Line(area, vertical, Float.parseFloat(rest), Float.parseFloat(rest)));
            } else {
                // n equal parts: the first cut keeps 1/n, the rest is cut again from the new area.
                for (int n = Integer.parseInt(rest), cur = area; n > 1; n--) {
                    lines.add(new Line(cur, vertical, 1f / n, 1f / n));
                    cur = lines.size();
                }
            }
        }
        for (int i = 0; i <= lines.size(); i++) {
            areas.add(new Area());
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    /** Drops every line and area; the layout then holds no pieces. */
    public void reset() {
        lines.clear();
        areas.clear();
    }

    public void setOuterBounds(RectF rect) {
        bounds.set(rect);
        update();
    }

    /** Recomputes every area from the bounds and the lines' current positions. */
    public void update() {
        if (areas.isEmpty()) {
            return;
        }
        areas.get(0).set(corners(bounds));
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            Area area = areas.get(line.area);
            RectF b = area.areaRect();
            if (line.vertical) {
                line.start.set(b.left + line.r1 * b.width(), b.top);
                line.end.set(b.left + line.r2 * b.width(), b.bottom);
            } else {
                line.start.set(b.left, b.top + line.r1 * b.height());
                line.end.set(b.right, b.top + line.r2 * b.height());
            }
            line.span = line.vertical ? b.width() : b.height();
            List<PointF> hits = new ArrayList<>();
            float[] second = clip(area.points, line.start, line.end, line.vertical ? -1 : 1, hits);
            area.set(clip(area.points, line.start, line.end, line.vertical ? 1 : -1, null));
            areas.get(i + 1).set(second);
            if (hits.size() == 2) {
                line.start.set(hits.get(0));
                line.end.set(hits.get(1));
            }
        }
    }

    /** Moves a line by (dx, dy) from where it was recorded, keeping it inside its area. */
    public void moveLine(Line line, float dx, float dy) {
        float delta = (line.vertical ? dx : dy) / Math.max(1f, line.span);
        delta = Math.max(0.1f - Math.min(line.startR1, line.startR2), Math.min(0.9f - Math.max(line.startR1, line.startR2), delta));
        line.r1 = line.startR1 + delta;
        line.r2 = line.startR2 + delta;
        update();
    }

    static float[] corners(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    static float side(PointF a, PointF b, float x, float y) {
        return (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
    }

    /** The part of a convex polygon on one side of the line a-b; crossing points go to hits. */
    static float[] clip(float[] poly, PointF a, PointF b, float sign, List<PointF> hits) {
        List<Float> out = new ArrayList<>();
        int n = poly.length / 2;
        for (int i = 0; i < n; i++) {
            float px = poly[2 * i], py = poly[2 * i + 1];
            float qx = poly[(2 * i + 2) % poly.length], qy = poly[(2 * i + 3) % poly.length];
            float sp = sign * side(a, b, px, py), sq = sign * side(a, b, qx, qy);
            if (sp >= 0) {
                out.add(px);
                out.add(py);
            }
            if (sp * sq < 0) {
                float t = sp / (sp - sq);
                out.add(px + t * (qx - px));
                out.add(py + t * (qy - py));
                if (hits != null) {
                    hits.add(new PointF(px + t * (qx - px), py + t * (qy - py)));
                }
            } else if (sp == 0 && hits != null) {
                hits.add(new PointF(px, py));
            }
        }
        float[] result = new float[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    /** A cut: its area index, direction, and the fractions of that area's box it runs through. */
    public static final class Line {
        public final int area;
        public final boolean vertical;
        public float r1, r2, startR1, startR2, span;
        public final PointF start = new PointF(), end = new PointF();

        Line(int area, boolean vertical, float r1, float r2) {
            this.area = area;
            this.vertical = vertical;
            this.r1 = r1;
            this.r2 = r2;
        }

        public void record() {
            startR1 = r1;
            startR2 = r2;
        }

        /** Distance from (x, y) to this line's segment. */
        public float distance(float x, float y) {
            float dx = end.x - start.x, dy = end.y - start.y;
            float t = Math.max(0, Math.min(1, ((x - start.x) * dx + (y - start.y) * dy) / Math.max(1e-6f, dx * dx + dy * dy)));
            return (float) Math.hypot(x - start.x - t * dx, y - start.y - t * dy);
        }
    }

    /** One convex area, its corners clockwise on screen. */
    public static final class Area {
        public float[] points = new float[0];
        private final RectF rect = new RectF();

        void set(float[] p) {
            points = p;
            rect.setEmpty();
            if (p.length > 0) {
                rect.set(p[0], p[1], p[0], p[1]);
            }
            for (int i = 0; i < p.length; i += 2) {
                rect.union(p[i], p[i + 1]);
            }
        }

        public RectF areaRect() {
            return new RectF(rect);
        }

        public float centerX() {
            return rect.centerX();
        }

        public float centerY() {
            return rect.centerY();
        }

        public boolean contains(float x, float y) {
            int n = points.length / 2;
            for (int i = 0; i < n; i++) {
                PointF a = new PointF(points[2 * i], points[2 * i + 1]);
                PointF b = new PointF(points[(2 * i + 2) % points.length], points[(2 * i + 3) % points.length]);
                if (side(a, b, x, y) < 0) {
                    return false;
                }
            }
            return n > 2;
        }

        /** The outline moved inwards by padding, its corners rounded by radius. */
        public Path path(float padding, float radius) {
            int n = points.length / 2;
            float[] in = new float[points.length];
            for (int i = 0; i < n; i++) {
                // Each corner moves along the inward normals of its two edges.
                float px = points[2 * ((i + n - 1) % n)], py = points[2 * ((i + n - 1) % n) + 1];
                float x = points[2 * i], y = points[2 * i + 1];
                float qx = points[2 * ((i + 1) % n)], qy = points[2 * ((i + 1) % n) + 1];
                float l1 = Math.max(1e-6f, (float) Math.hypot(x - px, y - py)), l2 = Math.max(1e-6f, (float) Math.hypot(qx - x, qy - y));
                float n1x = -(y - py) / l1, n1y = (x - px) / l1, n2x = -(qy - y) / l2, n2y = (qx - x) / l2;
                float k = padding / Math.max(0.2f, 1 + n1x * n2x + n1y * n2y);
                in[2 * i] = x + (n1x + n2x) * k;
                in[2 * i + 1] = y + (n1y + n2y) * k;
            }
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float x = in[2 * i], y = in[2 * i + 1];
                float px = in[2 * ((i + n - 1) % n)], py = in[2 * ((i + n - 1) % n) + 1];
                float qx = in[2 * ((i + 1) % n)], qy = in[2 * ((i + 1) % n) + 1];
                float t1 = Math.min(0.5f, radius / Math.max(1e-6f, (float) Math.hypot(px - x, py - y)));
                float t2 = Math.min(0.5f, radius / Math.max(1e-6f, (float) Math.hypot(qx - x, qy - y)));
                if (i == 0) {
                    path.moveTo(x + (px - x) * t1, y + (py - y) * t1);
                } else {
                    path.lineTo(x + (px - x) * t1, y + (py - y) * t1);
                }
                path.quadTo(x, y, x + (qx - x) * t2, y + (qy - y) * t2);
            }
            path.close();
            return path;
        }
    }
}
