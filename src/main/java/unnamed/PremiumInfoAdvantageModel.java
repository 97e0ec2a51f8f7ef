package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * One advantage of a premium feature (layout layout_premium_info_text): its title and description.
 */
public class PremiumInfoAdvantageModel extends EpoxyModel<View> {
    public String title;
    public String description;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.layout_premium_info_text;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_description)).setText(this.description);
    }
}
