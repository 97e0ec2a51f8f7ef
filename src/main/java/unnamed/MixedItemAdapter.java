/*
 * RecyclerView adapter for a list that mixes title strings, a header, building queue entries,
 * construction options and other rows. getItemViewType picks a view type from each model's class
 * or title text, and viewFactories supplies the factory for that type to create, bind and recycle
 * holders. moveItem reorders queue entries locally, while onItemMoved sends a reorder command
 * through actionHandler.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


public final class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and used as keys for viewFactories.getFactory.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_QUEUE = 3;
    public static final int TYPE_OPTION = 4;
    public static final int TYPE_RENAME = 5;
    public static final int TYPE_DEMOLISH = 6;
    public static final int TYPE_PERCENTAGE = 7;
    public static final int TYPE_SEPARATOR = 8;

    /**
     * Must be set before any holder is created, bound or recycled, since all three calls go
     * through it.
     */
    public AdapterDelegates viewFactories;
    /**
     * Must be set before onItemMoved runs; it supplies the view model and receives the reorder
     * command.
     */
    public HeadquartersActionHandler actionHandler;
    // The rows shown (ConstructionListModel.items); models is the same list.
    public List<Object> items = new ArrayList<>();
    public List<Object> models = items;

    /**
     * Shows a new list of rows.
     */
    public final void submit(List<Object> rows) {
        // Copying into a new ArrayList lets moveItem and removeItem edit the rows without changing
        // the caller's list.
        items = new ArrayList<>(rows);
        models = items;
        notifyDataSetChanged();
    }

    public final void moveItem(int fromPosition, int toPosition) {
        try {
            // Only the target entry's movable flag is checked; if the target is not a
            // BuildingQueueEntry or an index is out of range, the exception is printed and nothing
            // moves.
            BuildingQueueEntry second = (BuildingQueueEntry) models.get(toPosition);
            if (second.movable) {
                Object item = models.remove(fromPosition);
                // Removing the item first shifts later indexes down by one, so inserting at the
                // target leaves the item at toPosition. For example, a move from 1 to 4 inserts at 4.
                models.add(toPosition, item);
                notifyItemMoved(fromPosition, toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onItemMoved(int fromPosition, int toPosition) {
        try {
            // Both positions must fall inside the list; a negative one passes this test but fails
            // in get, and the catch below absorbs that.
            if (items.size() > 0 && fromPosition <= items.size() - 1 && toPosition <= items.size() - 1) {
                BuildingQueueEntry from = (BuildingQueueEntry) items.get(fromPosition);
                BuildingQueueEntry to = (BuildingQueueEntry) items.get(toPosition);
                if (fromPosition != toPosition) {
                    String fromId = from.id;
                    String toId = to.id;
                    HqViewModel viewModel = actionHandler.getViewModel();
                    // A null id becomes the text "null".
                    String fromKey = String.valueOf(fromId);
                    String toKey = String.valueOf(toId);
                    // The reorder request is launched only when the view model's village id is not
                    // blank, and it uses the entries' ids as strings.
                    if (!viewModel.getState().getCurrentVillageId().trim().isEmpty()) {
                        actionHandler.onItemClicked(toPosition, new NavCommand.ReorderCommand(fromKey, toKey));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeItem(int position) {
        // There is no range check here: an invalid position throws IndexOutOfBoundsException to
        // the caller.
        models.remove(position);
        notifyItemRangeRemoved(position, 1);
    }

    @Override
    public final int getItemCount() {
        return models.size();
    }

    // Maps each model type to its view type
    @Override
    public final int getItemViewType(int index) {
        // Strings are matched first, ignoring case: "building QUEUE" gives TYPE_TITLE and
        // "change_name_view" gives TYPE_RENAME, while other strings fall to the class checks
        // below.
        Object model = models.get(index);
        if (model instanceof String) {
            String title = (String) model;
            if (title.equalsIgnoreCase("Building queue") || title.equalsIgnoreCase("Construction options")
                    || title.equalsIgnoreCase("Village name")) {
                return TYPE_TITLE;
            }
            if (title.equalsIgnoreCase("change_name_view")) {
                return TYPE_RENAME;
            }
        }
        if (model instanceof MainHeaderItem) {
            return TYPE_HEADER;
        }
        if (model instanceof BuildingQueueEntry) {
            return TYPE_QUEUE;
        }
        if (model instanceof ConstructionOption) {
            return TYPE_OPTION;
        }
        if (model instanceof OptionGroup) {
            return TYPE_DEMOLISH;
        }
        if (model instanceof StringHolder) {
            return TYPE_PERCENTAGE;
        }
        if (model instanceof SeparatorItem) {
            return TYPE_SEPARATOR;
        }
        // A model that matches no case gets view type 20, which has no named constant here.
        return 20;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        Object model = models.get(index);
        // Using the holder's own view type means the factory that created the holder also binds
        // it.
        viewFactories.getFactory(holder.getItemViewType()).onBindViewHolder(model, index, holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewFactories.getFactory(viewType).onCreateViewHolder(parent);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        viewFactories.getFactory(holder.getItemViewType()).onViewRecycled(holder);
    }

    /**
     * Walks the given list, not the adapter's, and sets showChangeOrder on each movable queue
     * entry. The notified range starts at the first such entry and spans as many rows as there are
     * movable entries, so entries at 2, 3 and 4 give start 2 and count 3.
     */
    public final void setSelectionState(List models, boolean isSelected) {
        int count = 0; int startIndex = -1;

        if (models != null && !models.isEmpty()) {
            for (int i = 0; i < models.size(); ++i) {
                Object item = models.get(i);
                if (!(item instanceof BuildingQueueEntry)) continue;

                BuildingQueueEntry entry = (BuildingQueueEntry) item;
                if (!entry.movable) continue;
                entry.showChangeOrder = isSelected;

                if (startIndex == -1) startIndex = i;
                ++count;
            }

            // Nothing is notified when the adapter holds no rows or no movable entry was found.
            if (this.models != null && !this.models.isEmpty() && startIndex != -1)
                notifyItemRangeChanged(startIndex, count, null);
        }
    }

}
