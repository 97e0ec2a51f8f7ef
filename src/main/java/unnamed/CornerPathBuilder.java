/*
 * Builds a closed rounded-rectangle outline in a Path from the four corner and edge shapes of a
 * ShapeModel. A first pass fills one GradientArcPath and two matrices per corner. translations
 * places the corner's local shape at its rectangle corner, rotated by a multiple of 90 degrees.
 * rotations starts at that corner's mapped end point, so the following edge begins there. A second
 * pass appends each corner and then the straight edge to the next corner, and can also fill the
 * shadow collector's drawer arrays. Every array and temp object is a reused field, so one builder
 * must not run two builds at the same time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class CornerPathBuilder {
    /**
     * Index order is 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left, which matches both
     * the corner choice and the rectangle point picked for each i.
     */
    public final GradientArcPath[] corners = new GradientArcPath[4];
    public final Matrix[] translations = new Matrix[4];
    public final Matrix[] rotations = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final GradientArcPath tempCorner = new GradientArcPath();
    public final float[] tempPoints = new float[2];
    public final float[] tempEdgePoints = new float[2];

    public CornerPathBuilder() {
        for (int i = 0; i < 4; i++) {
            this.corners[i] = new GradientArcPath();
            this.translations[i] = new Matrix();
            this.rotations[i] = new Matrix();
        }
    }

    // Builds the outline starting at the top-right corner; every corner and edge path is
    // mapped into place by its own matrix, and shadow drawers are collected when requested.
    public final void buildPath(ShapeModel shapeModel, float cornerFactor, RectF rectF, ShadowCollector shadowCollector, Path path) {
        path.rewind();
        for (int i = 0; i < 4; i++) {
            (i != 1 ? i != 2 ? i != 3 ? shapeModel.topRightCorner : shapeModel.topLeftCorner : shapeModel.bottomLeftCorner : shapeModel.bottomRightCorner).getCornerPath(cornerFactor, this.corners[i]);
            // Corner i is turned by (i + 1) * 90 degrees, e.g. 90 for top-right and 360 for
            // top-left, so one local corner shape fits all four positions.
            float angle = (i + 1) * 90;
            this.translations[i].reset();
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.tempPoint.set(rectF.right, rectF.top);
                    } else {
                        this.tempPoint.set(rectF.left, rectF.top);
                    }
                } else {
                    this.tempPoint.set(rectF.left, rectF.bottom);
                }
            } else {
                this.tempPoint.set(rectF.right, rectF.bottom);
            }
            this.translations[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            // preRotate after setTranslate means points are first rotated in the corner's local
            // frame and then moved onto the rectangle corner.
            this.translations[i].preRotate(angle);
            GradientArcPath corner = this.corners[i];
            float[] points = this.tempPoints;
            points[0] = corner.lastX;
            points[1] = corner.lastY;
            // The corner's end point is mapped into path space, so the edge matrix built from it
            // starts exactly where the corner ends.
            this.translations[i].mapPoints(points);
            this.rotations[i].reset();
            this.rotations[i].setTranslate(points[0], points[1]);
            this.rotations[i].preRotate(angle);
        }
        for (int i = 0; i < 4; i++) {
            GradientArcPath corner = this.corners[i];
            corner.getClass();
            float[] points = this.tempPoints;
            points[0] = 0.0f;
            // (0, radius) is the corner's local start point. Mapped, it gives the moveTo for the
            // first corner and a lineTo for the others, which joins the previous edge's end to
            // this corner.
            points[1] = corner.radius;
            this.translations[i].mapPoints(points);
            if (i == 0) {
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }
            Matrix cornerMatrix = this.translations[i];
            ArrayList cornerEdges = corner.edges;
            int size = cornerEdges.size();
            for (int j = 0; j < size; j++) {
                ((GradientArcPath.Segment) cornerEdges.get(j)).transformPath(cornerMatrix, path);
            }
            if (shadowCollector != null) {
                Matrix shadowMatrix = this.translations[i];
                GradientArcPath.Drawer[] cornerDrawers = shadowCollector.owner.cornerDrawers;
                corner.rotateTo(corner.endAngle);
                // The drawers are copied into a new list, so the DrawerGroup does not share
                // corner.drawers, which is rebuilt on the next build.
                ArrayList drawers = new ArrayList<>(corner.drawers);
                cornerDrawers[i] = new DrawerGroup(drawers, shadowMatrix);
            }
            // The modulo wraps the top-left corner's edge back to the top-right corner.
            int next = (i + 1) % 4;
            points[0] = corner.lastX;
            points[1] = corner.lastY;
            this.translations[i].mapPoints(points);
            GradientArcPath nextCorner = this.corners[next];
            nextCorner.getClass();
            float[] edgePoints = this.tempEdgePoints;
            edgePoints[0] = 0.0f;
            edgePoints[1] = nextCorner.radius;
            this.translations[next].mapPoints(edgePoints);
            // The edge length is the distance from this corner's mapped end to the next corner's
            // mapped start, minus 0.001 and clamped at zero. For example, an end at (100,10) and a
            // next start at (100,90) give 79.999.
            float max = Math.max(((float) Math.hypot(points[0] - edgePoints[0], points[1] - edgePoints[1])) - 0.001f, 0.0f);
            points[0] = corner.lastX;
            points[1] = corner.lastY;
            this.translations[i].mapPoints(points);
            if (i != 1 && i != 3) {
                Math.abs(rectF.centerY() - points[1]);
            } else {
                Math.abs(rectF.centerX() - points[0]);
            }
            GradientArcPath edge = this.tempCorner;
            // tempCorner is reset and reused for every edge. Each edge is a single line along the
            // local x axis, which rotations[i] turns onto the matching rectangle side.
            edge.reset(0.0f, 270.0f, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? shapeModel.rightEdge : shapeModel.topEdge : shapeModel.leftEdge : shapeModel.bottomEdge).getClass();
            edge.lineTo(max, 0.0f);
            Matrix edgeMatrix = this.rotations[i];
            ArrayList edgeSegments = edge.edges;
            int size2 = edgeSegments.size();
            for (int j = 0; j < size2; j++) {
                ((GradientArcPath.Segment) edgeSegments.get(j)).transformPath(edgeMatrix, path);
            }
            if (shadowCollector != null) {
                Matrix shadowMatrix = this.rotations[i];
                GradientArcPath.Drawer[] edgeDrawers = shadowCollector.owner.edgeDrawers;
                edge.rotateTo(edge.endAngle);
                ArrayList drawers = new ArrayList<>(edge.drawers);
                edgeDrawers[i] = new DrawerGroup(drawers, shadowMatrix);
            }
        }
        // close() joins the last edge back to the first moveTo point.
        path.close();
    }
}
