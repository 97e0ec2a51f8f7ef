/*
 * Tracks which submitted model list is current using two generation numbers. submitList abandons
 * any pending generation, opens a new one and latches its list at once. latchList commits a list
 * only when its generation is the newest and not yet committed, then publishes it in currentList
 * and, read-only, in readOnlyList. DiffCallback pairs an old list with a ModelList for item
 * comparison.
 */
package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.m;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AsyncDiffer {
    /**
     * Positions given to a and b index oldList and newList respectively; newList items are cast to
     * DiffableModel, so any other element throws ClassCastException.
     */
    public static final class DiffCallback extends m.b {
        public final List<? extends DiffableModel<?>> oldList;
        public final ModelList newList;
        public final m.e<DiffableModel<?>> itemCallback;

        public DiffCallback(List oldList, ModelList newList, DiffAdapter.ItemComparator itemCallback) {
            super();
            this.oldList = oldList;
            this.newList = newList;
            this.itemCallback = itemCallback;
        }

        // compares the ids of the two models
        @Override
        public final boolean a(int oldItemPosition, int newItemPosition) {
            DiffableModel o = this.oldList.get(oldItemPosition);
            DiffableModel o2 = (DiffableModel) this.newList.get(newItemPosition);
            return o.id == o2.id;
        }

        // the payload is built from the old model
        @Override
        public final DiffPayload b(int oldItemPosition, int newItemPosition) {
            DiffableModel oldItem = this.oldList.get(oldItemPosition);
            DiffableModel<?> newItem = (DiffableModel) this.newList.get(newItemPosition);

            return new DiffPayload(oldItem);
        }
    }

    /**
     * An update is pending while latestGeneration exceeds committedGeneration; in this class both
     * are changed only under the counter's own lock.
     */
    public static final class GenerationCounter {
        public volatile int committedGeneration;
        public volatile int latestGeneration;
    }

    public final GenerationCounter generation;
    public final DiffAdapter config;
    public final HandlerPoster mainThreadPoster;
    public final DiffAdapter.ItemComparator comparator;
    public volatile List<? extends DiffableModel<?>> currentList;
    public volatile List<? extends DiffableModel<?>> readOnlyList;

    public AsyncDiffer(Handler handler, DiffAdapter config) {
        super();
        this.generation = new GenerationCounter();
        this.readOnlyList = Collections.emptyList();
        this.mainThreadPoster = new HandlerPoster(handler);
        this.config = config;
        this.comparator = DiffAdapter.ITEM_COMPARATOR;
    }

    // Sets the list right away; returns whether a previous update was still pending
    @SuppressWarnings("unchecked")
    public final synchronized boolean submitList(ArrayList newList) {
        boolean hadPending;
        int generation;

        // Marks the pending generation as handled so its list can no longer latch: committed 2 and
        // latest 3 give hadPending true, then committed becomes 3.
        GenerationCounter counter = this.generation;
        synchronized (counter) {
            synchronized (counter) {
                hadPending = counter.latestGeneration > counter.committedGeneration;
            }
            counter.committedGeneration = counter.latestGeneration;
        }

        counter = this.generation;
        synchronized (counter) {
            ++counter.latestGeneration;
            generation = counter.latestGeneration;
        }

        // Continuing the example, latchList(list, 4) sees latest 4 above committed 3 and commits
        // 4; submitList still returns hadPending, not this result.
        this.latchList(newList, generation);
        return hadPending;
    }

    public final synchronized boolean latchList(List<? extends DiffableModel<?>> newList, int generation) {

        int updated = 0;

        GenerationCounter counter = this.generation;
        synchronized (counter) {
            // A late call carrying generation 3 after latest reached 4 fails here and leaves both
            // lists unchanged.
            updated = ((counter.latestGeneration == generation) && (generation > counter.committedGeneration) ? 1 : 0);
            if(updated == 1) {
                counter.committedGeneration = generation;
            }
        }

        if (updated == 1) {
            // readOnlyList is an unmodifiable view of this same list, so later changes to the
            // passed list show through it; null yields an empty list.
            this.currentList = newList;

            if (newList == null) {
                this.readOnlyList = Collections.emptyList();
            } else {
                this.readOnlyList = Collections.unmodifiableList(newList);
            }

            return true;
        }
        return false;
    }
}
