/*
 * Epoxy model for a row of two strings. getDefaultLayout names the row layout, and bind writes
 * title and value into its two text views each time Epoxy binds the model. equals and hashCode
 * fold both strings into the model's identity, so a changed title or value counts as a different
 * model.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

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

    /** Epoxy re-binds a row only when this differs. */
    @Override
    public boolean equals(Object o) {
        // super.equals keeps the base model's comparison in the check, so equal strings alone do
        // not make two rows equal.
        if (!(o instanceof TextRow) || !super.equals(o)) return false;
        TextRow m = (TextRow) o;
        return Objects.equals(title, m.title) && Objects.equals(value, m.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, value);
    }
}
