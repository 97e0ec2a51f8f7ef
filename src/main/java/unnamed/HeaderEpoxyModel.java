package unnamed;

/**
 * A section title in a quest's details (layout item_quest_header), e.g. "Goals" or "Hint".
 */
public class HeaderEpoxyModel extends HeaderModel {
    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_quest_header;
    }
}
