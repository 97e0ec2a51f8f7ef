/*
 * Epoxy row model with fluent setters that fill its fields. bind pushes the title, divider
 * visibility and click handling onto the inflated item_setting_row view. equals and hashCode
 * decide when Epoxy binds the row again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

/**
 * A row of the about list (layout item_setting_row): title, divider, and a click when clickable.
 */
public class SettingRowModel extends EpoxyModel<View> {
    public String title;
    /**
     * There is no fluent setter for clickable; it defaults to true and is changed through the
     * field directly.
     */
    public boolean clickable = true;
    public boolean showDivider = true;
    public View.OnClickListener clickListener;

    public SettingRowModel title(String title) {
        this.title = title;
        return this;
    }

    public SettingRowModel showDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public SettingRowModel clickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_setting_row;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        view.findViewById(air.com.soldelin.staemme.R.id.divider).setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        // A non-clickable row gets a null listener, so a listener left on a reused view cannot
        // fire.
        view.setOnClickListener(this.clickable ? this.clickListener : null);
        // Runs after setOnClickListener, which can itself mark the view clickable, so this line
        // sets the final state: for example, clickable true with no listener gives a non-clickable
        // row.
        view.setClickable(this.clickable && this.clickListener != null);
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SettingRowModel) || !super.equals(o)) return false;
        SettingRowModel m = (SettingRowModel) o;
        return Objects.equals(title, m.title) && clickable == m.clickable && showDivider == m.showDivider
                && (clickListener == null) == (m.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes whether a listener is set, not the listener itself, to agree with equals.
        return Objects.hash(super.hashCode(), title, clickable, showDivider, clickListener != null);
    }
}
