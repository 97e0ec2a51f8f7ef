package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A section title in a quest's details (layout item_quest_header), e.g. "Goals" or "Hint".
 */
public class HeaderEpoxyModel extends EpoxyModel<View> {
    public String title;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_quest_header;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_header)).setText(this.title);
    }
}
