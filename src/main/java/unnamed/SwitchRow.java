package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

/**
 * A row with a title and a switch (layout item_premium_switch); tapping the switch runs listener.
 */
public class SwitchRow extends EpoxyModel<View> {
    public String title;
    public boolean checked;
    public View.OnClickListener listener;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_premium_switch;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        CompoundButton switchView = view.findViewById(air.com.soldelin.staemme.R.id.sw);
        switchView.setChecked(this.checked);
        switchView.setOnClickListener(this.listener);
    }

    @Override
    public void unbind(View view) {
        view.findViewById(air.com.soldelin.staemme.R.id.sw).setOnClickListener(null);
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SwitchRow) || !super.equals(o)) return false;
        SwitchRow m = (SwitchRow) o;
        return Objects.equals(title, m.title) && checked == m.checked && (listener == null) == (m.listener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, checked, listener != null);
    }
}
