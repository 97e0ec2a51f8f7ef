/*
 * Walks a ViewGroup's children by index and reads getChildCount on every hasNext, so removals are
 * seen. remove steps the index back before removing, so the next call to next returns the child
 * that followed the removed one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ChildViewIterator implements Iterator, kotlin.jvm.internal.markers.KMutableIterator {
    public int index;
    public final ViewGroup parent;

    @Override
    public final boolean hasNext() {
        return this.index < this.parent.getChildCount();
    }

    @Override
    public final Object next() {
        int n = this.index++;
        View view = this.parent.getChildAt(n);
        if (view != null) {
            return view;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void remove() {
        int n = --this.index;
        this.parent.removeViewAt(n);
    }

    public ChildViewIterator(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }
}
