/*
 * Records an outline of straight edges joined by corners, and builds a parallel list of drawers
 * that paint a gradient shadow along each edge and around each corner. lineTo appends a
 * LineSegment and a LineDrawer that starts at the previous point (lastX, lastY). When the heading
 * turns, it first inserts an ArcDrawer through rotateTo, and startAngle carries the current
 * heading from one call to the next. reset starts a new outline by clearing both lists and moving
 * the current point to (0, radius). Segments replay themselves onto a Path, and drawers paint onto
 * a Canvas through a Matrix and PaintPack supplied by the caller.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;

public final class GradientArcPath {
    @Deprecated
    public float startAngle;
    @Deprecated
    public float lastX;
    @Deprecated
    public float lastY;
    @Deprecated
    public float radius;
    @Deprecated
    public float endAngle;
    /**
     * Holds the edges in the order they were added. drawers holds the shadow painters, with an
     * extra arc drawer placed ahead of a line's drawer whenever that line turned the heading.
     */
    public final ArrayList edges = new ArrayList();
    public final ArrayList drawers = new ArrayList();

    public GradientArcPath() {
        // Starts with heading 270 and radius 0, so the first lineTo begins at the origin.
        reset(0f, 270, 0);
    }

    public final void lineTo(float x, float y) {
        LineSegment edge = new LineSegment();
        edge.x = x;
        edge.y = y;
        edges.add(edge);

        LineDrawer drawer = new LineDrawer(edge, lastX, lastY);
        // The heading is the line's slope angle plus 270. atan yields -90..90, so a rise of 45
        // degrees gives heading 315, and a line going left gets the same heading as one going
        // right with the same slope.
        float nextStartAngle = drawer.computeAngle() + 270;
        float nextEndAngle = drawer.computeAngle() + 270;
        // Runs before drawers.add, so any corner drawer comes ahead of this edge's drawer in the
        // list.
        rotateTo(nextStartAngle);
        drawers.add(drawer);
        // nextEndAngle is computed exactly like nextStartAngle, so the heading after the line
        // equals the heading it started with.
        startAngle = nextEndAngle;

        lastX = x;
        lastY = y;
    }

    // Adds a corner drawer for turns of at most 180 degrees
    public final void rotateTo(float nextStartAngle) {
        if (startAngle == nextStartAngle) {
            return;
        }
        // The turn is wrapped into 0..360. From heading 270 to 315 it gives (315-270+360)%360 =
        // 45, but from 315 back to 270 it gives 315, which the next check rejects.
        float sweepAngle = (nextStartAngle - startAngle + 360) % 360;

        // A rejected turn returns without touching startAngle here; lineTo still sets startAngle
        // afterwards.
        if (sweepAngle > 180) {
            return;
        }
        // The bounds collapse to the current point, so the corner has zero radius until ArcDrawer
        // grows the bounds outward by the shadow width.
        ArcSegment arcSegment = new ArcSegment(lastX, lastY, lastX, lastY);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweepAngle;
        ArcDrawer drawer = new ArcDrawer(arcSegment);
        drawers.add(drawer);
        startAngle = nextStartAngle;
    }

    /**
     * left becomes the starting heading, and endAngle is left+x wrapped by 360 (for example 270
     * and 180 give 90). The current point moves to (0, radius).
     */
    public final void reset(float radius, float left, float x) {
        this.radius = radius;
        lastX = 0f;
        lastY = radius;
        startAngle = left;
        endAngle = (left + x) % 360;
        edges.clear();
        drawers.clear();
    }

    /**
     * inverseMatrix is scratch storage that every transformPath call overwrites.
     */
    public abstract static class Segment {
        public final Matrix inverseMatrix;

        public abstract void transformPath(Matrix matrix, Path path);

        public Segment() {
            super();
            inverseMatrix = new Matrix();
        }
    }

    public abstract static class ShadowDrawer {
        public static final Matrix tmpMatrix = new Matrix();

        public abstract void draw(Matrix matrix, PaintPack paintPack, int width, Canvas canvas);
    }

    public static final class LineSegment extends Segment {
        public float x;
        public float y;

        @Override
        public final void transformPath(Matrix matrix, Path path) {
            // The path is mapped back into local space, the point is appended there, and the path
            // is then mapped forward again, so x and y are taken in the segment's own coordinates.
            matrix.invert(inverseMatrix);
            path.transform(inverseMatrix);

            path.lineTo(x, y);

            path.transform(matrix);
        }
    }

    public static final class LineDrawer extends ShadowDrawer {
        public final LineSegment lineSegment;
        public final float startX;
        public final float startY;

        public LineDrawer(LineSegment lineSegment, float startX, float startY) {
            this.lineSegment = lineSegment;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public final void draw(Matrix matrix, PaintPack paintPack, int width, Canvas canvas) {
            LineSegment segment = lineSegment;
            // The edge length from the start point is hypot(dy, dx); for example, from (0,0) to
            // (3,4) it is 5.
            float length = (float) Math.hypot(segment.y - startY, segment.x - startX);
            // Starts as a zero-height rect along the x axis; the matrix below rotates it and moves
            // it onto the edge.
            RectF rect = new RectF(0, 0f, length, 0);

            matrix = new Matrix(matrix);
            matrix.preTranslate(startX, startY);
            // The copy leaves the caller's matrix unchanged. Because both calls are
            // pre-operations, points are rotated first, then moved to the start point, and then
            // mapped by the caller's matrix.
            matrix.preRotate(computeAngle());

            paintPack.getClass();
            // Growing the bottom by width and shifting up by width leaves the rect spanning y from
            // -width to 0, so the band lies on the negative-y side of the edge.
            rect.bottom += (float) width;
            rect.offset(0, -width);

            // The shared static arrays are refilled on every draw. The gradient runs from endColor
            // at the band's outer top to startColor at the edge line, spaced by edgePositions.
            int[] colors = PaintPack.edgeColors;
            colors[0] = paintPack.endColor;
            colors[1] = paintPack.middleColor;
            colors[2] = paintPack.startColor;
            Paint paint = paintPack.edgePaint;
            float[] positions = PaintPack.edgePositions;
            LinearGradient lineShader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lineShader);

            canvas.save();
            canvas.concat(matrix);
            canvas.drawRect(rect, paint);
            canvas.restore();
        }

        /**
         * Uses atan of the slope rather than atan2, so direction is lost: a step of (1,1) and one
         * of (-1,-1) both give 45.
         */
        public final float computeAngle() {
            LineSegment segment = lineSegment;
            return (float) Math.toDegrees(Math.atan((segment.y - startY) / (segment.x - startX)));
        }
    }

    public static final class ArcSegment extends Segment {
        @Deprecated
        public float startAngle;
        public static final RectF tmpRect = new RectF();
        @Deprecated
        public float sweepAngle;
        @Deprecated
        public final float left;
        @Deprecated
        public final float top;
        @Deprecated
        public final float right;
        @Deprecated
        public final float bottom;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final void transformPath(Matrix matrix, Path path) {
            matrix.invert(inverseMatrix);
            path.transform(inverseMatrix);

            tmpRect.set(left, top, right, bottom);
            // With forceMoveTo false, arcTo joins the arc to the path's last point with a line.
            path.arcTo(tmpRect, startAngle, sweepAngle, false);

            path.transform(matrix);
        }
    }

    public static final class ArcDrawer extends ShadowDrawer {
        public final ArcSegment arcSegment;

        public ArcDrawer(ArcSegment arcSegment) {
            this.arcSegment = arcSegment;
        }

        @Override
        public final void draw(Matrix matrix, PaintPack paintPack, int width, Canvas canvas) {
            ArcSegment segment = arcSegment;
            float startAngle = segment.startAngle;
            float sweepAngle = segment.sweepAngle;
            RectF bounds = new RectF(segment.left, segment.top, segment.right, segment.bottom);
            Paint paint = paintPack.arcPaint;
            // A negative sweep keeps the original bounds and reverses the colour order. A positive
            // sweep grows the bounds outward by width and clips away the arc's own wedge.
            boolean negativeSweep = sweepAngle < 0.0F;
            Path clipPath = paintPack.clipPath;
            int[] colors = PaintPack.cornerColors;
            if (negativeSweep) {
                colors[0] = 0;
                colors[1] = paintPack.endColor;
                colors[2] = paintPack.middleColor;
                colors[3] = paintPack.startColor;
            } else {
                // The wedge is built from the bounds before the inset, so it covers only the area
                // the arc occupied before the shadow was widened.
                clipPath.rewind();
                clipPath.moveTo(bounds.centerX(), bounds.centerY());
                clipPath.arcTo(bounds, startAngle, sweepAngle);
                clipPath.close();
                float inset = -width;
                bounds.inset(inset, inset);
                colors[0] = 0;
                colors[1] = paintPack.startColor;
                colors[2] = paintPack.middleColor;
                colors[3] = paintPack.endColor;
            }
            // The ramp fills the outer width of the radius. Bounds 20 wide with width 4 give
            // radius 10, gradientStart 0.6 and a middle stop at 0.8. A zero-size corner from
            // rotateTo grows to 2*width across, which gives gradientStart 0.
            float gradientStart = 1.0F - width / (bounds.width() / 2.0F);
            float[] positions = PaintPack.cornerPositions;
            positions[1] = gradientStart;
            positions[2] = (1.0F - gradientStart) / 2.0F + gradientStart;
            paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), bounds.width() / 2.0F, colors, positions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            if (!negativeSweep) {
                // Leave out the wedge of the arc itself
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            }
            // With useCenter set to true, the shadow is drawn as a pie slice from the centre.
            canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
            canvas.restore();
        }
    }
}
