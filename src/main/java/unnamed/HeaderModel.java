/*
 * Shows a section title: bind puts title into tv_header. Subclasses such as HeaderEpoxyModel
 * change only the layout, so their layouts must hold tv_header too.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

/**
 * A section title of the account menu (layout item_account_header).
 */
public class HeaderModel extends EpoxyModel<View> {
    public String title;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_account_header;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_header)).setText(this.title);
    }

    /** Epoxy re-binds a row only when this differs. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HeaderModel) || !super.equals(o)) return false;
        HeaderModel m = (HeaderModel) o;
        return Objects.equals(title, m.title);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so headers with equal titles and base state hash alike.
        return Objects.hash(super.hashCode(), title);
    }
}
