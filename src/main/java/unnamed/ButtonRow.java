package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

/**
 * A button row of the premium screen (layout item_premium_button): text between an optional start
 * icon and an optional end icon.
 */
public class ButtonRow extends EpoxyModel<View> {
    public String text;
    public Integer startIcon;
    public Integer endIcon;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_premium_button;
    }

    @Override
    public void bind(View view) {
        TextView button = view.findViewById(air.com.soldelin.staemme.R.id.btn);
        button.setText(this.text);
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(this.startIcon != null ? this.startIcon : 0, 0,
                this.endIcon != null ? this.endIcon : 0, 0);
        button.setOnClickListener(this.clickListener);
    }

    @Override
    public void unbind(View view) {
        view.findViewById(air.com.soldelin.staemme.R.id.btn).setOnClickListener(null);
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ButtonRow) || !super.equals(o)) return false;
        ButtonRow m = (ButtonRow) o;
        return Objects.equals(text, m.text) && Objects.equals(startIcon, m.startIcon)
                && Objects.equals(endIcon, m.endIcon) && (clickListener == null) == (m.clickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text, startIcon, endIcon, clickListener != null);
    }
}
