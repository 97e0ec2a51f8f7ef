package unnamed;

import air.com.soldelin.common.response.main.construction_info.Features;
import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;

import java.util.LinkedList;
import java.util.List;

/**
 * items is a flat, ordered list of row objects: optional header, queue title, entries, extras,
 * options title, options, and the fixed rename rows last.
 */
public final class ConstructionListModel {
    public boolean showMainHeader;
    public boolean compactMode;
    public LinkedList<Object> items;
    public boolean queueLimitReached;
    // Set by the demolish (downgrades) form; HqViewModel takes its mode from it.
    public boolean isDemolish;

    public ConstructionListModel(ConstructionResult item, boolean showMainHeader, boolean compactMode) {
        this.items = new LinkedList<>();
        this.showMainHeader = showMainHeader;
        this.compactMode = compactMode;

        LinkedList<Object> items = this.items;

        // Add the main building header if the main building is buildable.
        if (item != null && item.getBuildings() != null) {
            for (ConstructionOption buildingItem : item.getBuildings().buildings) {
                if (buildingItem != null && buildingItem.getBuildingId() != null && buildingItem.getIcon() != null) {
                    if (buildingItem.getBuildingId().equalsIgnoreCase("main")) {
                        if (buildingItem.getCanBuild()) {
                            // Inserted at index 0, so it stays first even though it is added after
                            // construction. Each "main" option that matches adds one header.
                            items.add(0, new MainHeaderItem(this.showMainHeader));
                        }
                    }
                }
            }
        }

        // Building queue
        if (item != null && !(item.getQueue() == null || item.getQueue().isEmpty())) {
            // Make sure that we can't cancel the last item.
            final int lastItemIndex = item.getQueue().size() - 1;
            // With a single queued entry, both this flag and the reorder flag are cleared on the
            // same entry.
            item.getQueue().get(lastItemIndex).cancelable = false;

            // Make sure the first one can't be reordered
            item.getQueue().get(0).movable = false;

            final int queueSize = item.getQueue().size();
            if (compactMode && queueSize >= 3) {
                queueLimitReached = true;
            }

            for (int i = 0; i < item.getQueue().size(); i++) {
                item.getQueue().get(i).index = i;
            }

            items.add("Building queue");
            // Equals the position the first queue entry will take in items, since the entries are
            // added right after this title.
            item.getQueue().get(0).displayIndex = items.size();

            // Building instants that can be used on queue entries
            for (BuildingQueueEntry queueEntry : item.getQueue()) {
                if (queueEntry.getFeatures() == null) {
                    continue;
                }

                // Appends to the entry's own list. The entries are changed in place, so building
                // again from the same entries adds the instants once more.
                LinkedList<BaseBuildInstant> instantList = queueEntry.instants;

                if (queueEntry.getFeatures().getBuildTimeReduction() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildTimeReduction());
                }

                if (queueEntry.getFeatures().getBuildInstant() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildInstant());
                }

                if (queueEntry.getFeatures().getBuildInstantFree() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildInstantFree());
                }
            }

            items.addAll(item.getQueue());

            // Add separator if not in compact mode and the queue has at least 2 entries.
            if (!compactMode && item.getQueue().size() >= 2) {
                items.add(new SeparatorItem());
            }

            // Added only for a positive percentage, stored as its decimal string.
            if (item.getPercentage() > 0) {
                String percentageText = String.valueOf(item.getPercentage());
                StringHolder percentageHolder = new StringHolder();
                percentageHolder.value = percentageText;
                items.add(percentageHolder);
            }
        }

        // The actual construction options
        items.add("Construction options");

        // Only add the options if we have data to work with.
        if (item != null && item.getBuildings() != null && !(item.getBuildings().buildings == null || item.getBuildings().buildings.isEmpty())) {
            for (ConstructionOption management : item.getBuildings().buildings) {
                if (management == null) {
                    continue;
                }

                // Every non-null option gets the same percentage as the construction result.
                management.percentage = item.getPercentage();
            }

            final int lastItem = item.getBuildings().buildings.size() - 1;
            // The last option drops its separator, so nothing is drawn below the final option row.
            item.getBuildings().buildings.get(lastItem).showDivider = false;

            items.addAll(item.getBuildings().buildings);
        }

        // Change village name
        items.add("Village name");
        // These three rows are always appended, whatever the queue and options hold.
        items.add("change_name_view");
        items.add(new ChangeNameItem());
    }

    /**
     * Builds the same row layout from separate queue and option-group lists. Unlike the other
     * constructor, it adds no percentage row and no per-option percentage.
     */
    public ConstructionListModel(LinkedList<BuildingQueueEntry> queueItems, List<OptionGroup> optionItems, boolean showMainHeader, boolean compactMode) {
        this.items = new LinkedList<>();
        this.isDemolish = true;
        this.showMainHeader = showMainHeader;
        this.compactMode = compactMode;

        LinkedList<Object> items = this.items;

        // Add the main building header if the main building is visible.
        if (optionItems != null) {
            for (OptionGroup item : optionItems) {
                if (item != null && item.getName() != null && item.getOptions() != null) {
                    if (item.getName().equalsIgnoreCase("main")) {
                        // Only add the header if the main building is visible
                        if (item.isVisible()) {
                            items.add(0, new MainHeaderItem(this.showMainHeader));
                        }
                    }
                }
            }
        }

        // Building queue
        if (!(queueItems == null || queueItems.isEmpty())) {
            items.add("Building queue");
            // Position of the first queue entry once the entries are added below.
            queueItems.get(0).displayIndex = items.size();

            // Building instants that can be used on queue entries
            for (BuildingQueueEntry queueEntry : queueItems) {
                if (queueEntry.getFeatures() == null) {
                    continue;
                }

                LinkedList<BaseBuildInstant> instantList = queueEntry.instants;

                if (queueEntry.getFeatures().getBuildTimeReduction() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildTimeReduction());
                }

                if (queueEntry.getFeatures().getBuildInstant() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildInstant());
                }

                if (queueEntry.getFeatures().getBuildInstantFree() != null) {
                    instantList.add(queueEntry.getFeatures().getBuildInstantFree());
                }
            }

            final int lastItemIndex = queueItems.size() - 1;
            final int queueSize = queueItems.size();

            // In compact mode, three or more queued entries mark the queue limit as reached.
            if (compactMode && queueSize >= 3) {
                queueLimitReached = true;
            }

            // Make sure that we can't cancel the last item
            queueItems.get(lastItemIndex).cancelable = false;
            // Make sure the first one can't be reordered
            queueItems.get(0).movable = false;

            for (int i = 0; i < queueItems.size(); i++) {
                queueItems.get(i).index = i;
            }

            items.addAll(queueItems);

            // Add separator if not in compact mode and the queue has at least 2 entries.
            if (!compactMode && queueItems.size() >= 2) {
                items.add(new SeparatorItem());
            }
        }

        // The actual construction options
        items.add("Construction options");

        if (!(optionItems == null || optionItems.isEmpty())) {
            // The last group hides its divider, so no divider is drawn after the final group.
            optionItems.get(optionItems.size() - 1).showDivider = false;
            items.addAll(optionItems);
        }

        // Change village name
        items.add("Village name");
        items.add("change_name_view");
        items.add(new ChangeNameItem());
    }

    /**
     * Leaves items null and all flags false.
     */
    public ConstructionListModel() {}
}
