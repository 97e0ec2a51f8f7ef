package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A "title: value" row of the premium screen (layout item_premium_text).
 */
public class TextRow extends EpoxyModel<View> {
    public String title;
    public String value;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_premium_text;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_value)).setText(this.value);
    }
}
