/*
 * Static layout helpers for constraint widgets. One tests whether a dimension is match-constraint
 * with no ratio and no default, minimum or maximum set. The other resolves a widget's two anchors
 * in one orientation to fixed offsets.
 */
package unnamed;

public final class ConstraintWidgetUtils {

    public static final boolean[] changed = new boolean[3];

    /**
     * Orientation 0 checks the width fields and any other value the height fields; a nonzero
     * dimension ratio makes the result false.
     */
    public static boolean isMatchConstraintUnbounded(ConstraintWidget c, int orientation) {
        ConstraintWidget.DimensionBehaviour[] behaviours = c.dimensionBehaviours;
        if (behaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            if (c.dimensionRatio != 0.0f) {
                ConstraintWidget.DimensionBehaviour otherDimensionBehaviour = behaviours[orientation != 0 ? 0 : 1];
                return false;
            }
            if (orientation == 0
                    ? c.matchConstraintDefaultWidth == 0 && c.matchConstraintMinWidth == 0 && c.matchConstraintMaxWidth == 0
                    : c.matchConstraintDefaultHeight == 0 && c.matchConstraintMinHeight == 0 && c.matchConstraintMaxHeight == 0) {
                return true;
            }
        }
        return false;
    }

    public static void connectDimensionChain(ConstraintWidget widget, int orientation, int offset) {
        // Anchors sit in pairs per orientation: orientation 0 uses indexes 0 and 1, orientation 1
        // uses indexes 2 and 3.
        int offset1 = (orientation * 2);
        int offset2 = offset1 + 1;
        ConstraintAnchor[] anchors = widget.anchors;
        ResolutionAnchor firstAnchorToSolver = anchors[offset1].resolution;
        // widget.parent must be non-null, or this line throws.
        firstAnchorToSolver.target = widget.parent.originAnchor.resolution;
        firstAnchorToSolver.offset = offset;
        firstAnchorToSolver.state = 1;
        ResolutionAnchor secondAnchorToSolver = anchors[offset2].resolution;
        secondAnchorToSolver.target = firstAnchorToSolver;
        // The second anchor targets the first with the widget's length in this orientation as its
        // offset.
        secondAnchorToSolver.offset = widget.getLength(orientation);
        widget.anchors[offset2].resolution.state = 1;
    }

}
