package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One adapter mixes section titles, village info, building queue entries and other rows. Each view
 * type maps to a factory in viewFactories.
 */
public final class MixedItemAdapter extends BaseModelAdapter<Object> implements ItemMoveListener {

    public ViewFactories viewFactories;
    public HeadquartersActionHandler actionHandler;

    /**
     * Moves the item only when the entry at the target is a movable BuildingQueueEntry. A wrong
     * type or bad index is printed and ignored.
     */
    @Override
    public final void moveItem(int fromPosition, int toPosition) {
        try {
            BuildingQueueEntry second = (BuildingQueueEntry) models.get(toPosition);
            if (second.movable) {
                Object item = models.remove(fromPosition);
                // Removing the item first shifts later indexes down by one. For example, a move
                // from 1 to 4 inserts at 3.
                models.add(toPosition > fromPosition ? toPosition - 1 : toPosition, item);
                notifier.c(fromPosition, toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both positions must fall inside items. Equal positions send nothing.
     */
    @Override public final void onItemMoved(int fromPosition, int toPosition) {
        try {
            if (items.size() > 0 && fromPosition <= items.size() - 1 && toPosition <= items.size() - 1) {
                BuildingQueueEntry from = (BuildingQueueEntry) items.get(fromPosition);
                BuildingQueueEntry to = (BuildingQueueEntry) items.get(toPosition);
                if (fromPosition != toPosition) {
                    int fromId = from.id;
                    int toId = to.id;
                    HqViewModel viewModel = actionHandler.getViewModel();
                    String fromKey = String.valueOf(fromId);
                    String toKey = String.valueOf(toId);
                    // The reorder request is launched only when the view model's state id is not
                    // blank, and it uses the entries' ids as strings.
                    if (!Strings.isBlank(viewModel.state.id)) {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null,
                                new ReorderBuildingQueueLambda(viewModel, fromKey, toKey, null), 3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public final void removeItem(int position) {
        models.remove(position);
        notifier.f(position, 1);
    }

    // Maps each model type to its view type
    @Override public final int i(int index) {
        Object model = models.get(index);
        // Section titles match case-insensitively. Any other string, or an unrecognised model,
        // falls through to view type 20.
        if (model instanceof String) {
            String title = (String) model;
            if (title.equalsIgnoreCase("Building queue") || title.equalsIgnoreCase("Construction options")
                    || title.equalsIgnoreCase("Village name")) {
                return 1;
            }
            if (title.equalsIgnoreCase("change_name_view")) {
                return 5;
            }
        }
        if (model instanceof VillageInfoItem) {
            return 0;
        }
        if (model instanceof BuildingQueueEntry) {
            return 3;
        }
        if (model instanceof BuildingOptionItem) {
            return 4;
        }
        if (model instanceof ResourceItem) {
            return 6;
        }
        if (model instanceof UpgradeItem) {
            return 7;
        }
        if (model instanceof RequirementItem) {
            return 8;
        }
        if (model instanceof PremiumItem) {
            return 9;
        }
        return 20;
    }

    @Override public final void l(RecyclerView.e0 holder, int index) {
        Object model = models.get(index);
        viewFactories.getFactory(holder.f).bind(model, index, holder);
    }

    @Override public final RecyclerView.e0 n(ViewGroup parent, int viewType) {
        return viewFactories.getFactory(viewType).create(parent);
    }

    @Override public final void s(RecyclerView.e0 holder) {
        viewFactories.getFactory(holder.f).recycle(holder);
    }

    /**
     * A null or empty list changes nothing and sends no notification. Only movable
     * BuildingQueueEntry items are marked.
     */
    public final void setSelectionState(List models, boolean isSelected) {
        int count = 0; int startIndex = -1;

        if (models != null && !models.isEmpty()) {
            for (int i = 0; i < models.size(); ++i) {
                Object item = models.get(i);
                if (!(item instanceof BuildingQueueEntry)) continue;

                BuildingQueueEntry entry = (BuildingQueueEntry) item;
                if (!entry.movable) continue;
                entry.selected = isSelected;

                if (startIndex == -1) startIndex = i;
                ++count;
            }

            // One notification covers count items, starting at the first marked index.
            if (this.models != null && !this.models.isEmpty() && startIndex != -1)
                notifier.d(startIndex, count, null);
        }
    }

}
