/*
 * Mutable layout bookkeeping for one owning LayoutItem. The owner, span and wrap flag are fixed at
 * construction. The count, index, flags, neighbouring items, item list and weight are left for
 * other code to fill in.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutNode {
    public int count;
    public int index;
    public boolean isExpanded;
    public boolean isFixed;
    public boolean isLocked;
    public boolean isVisible;
    public LayoutItem left;
    public ArrayList<LayoutItem> items;
    public LayoutItem top;
    public LayoutItem right;
    public LayoutItem bottom;
    public LayoutItem start;
    public LayoutItem end;
    /**
     * Weight starts at zero, while items and the neighbour references stay null until assigned.
     */
    public float weight = 0.0f;
    public final LayoutItem owner;
    public final int span;
    public final boolean wrap;

    public LayoutNode(LayoutItem layoutItem, int i, boolean z) {
        this.owner = layoutItem;
        this.span = i;
        this.wrap = z;
    }
}
