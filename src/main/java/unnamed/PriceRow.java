/*
 * An Epoxy model for one spinner row. bind shows the title, fills the spinner with options,
 * selects selectedIndex, and only then attaches a listener that passes a picked index to onSelect.
 * equals and hashCode compare the shown data so Epoxy can skip binds. The model never changes
 * selectedIndex itself, so a pick holds only until a model with another index is bound.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.Objects;
import java.util.Arrays;

/**
 * The duration selector of the premium screen (layout item_premium_price): one option per price;
 * choosing another one runs onSelect with its index.
 */
public class PriceRow extends EpoxyModel<View> {
    public String title;
    public int selectedIndex;
    /**
     * Starts as an empty array, not null, so the adapter, Arrays.equals and Arrays.hashCode always
     * get an array.
     */
    public String[] options = new String[0];
    public Function1<Integer, Unit> onSelect;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_premium_price;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        Spinner spinner = view.findViewById(air.com.soldelin.staemme.R.id.spinner);
        // The old listener is cleared first, so swapping the adapter and selection on a recycled
        // view cannot call a previous model's onSelect.
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, this.options));
        spinner.setSelection(this.selectedIndex, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Spinner may report the bound selection later, after layout, once this listener
                // is set; comparing with selectedIndex drops that echo so only a real change
                // reaches onSelect.
                if (position != PriceRow.this.selectedIndex && PriceRow.this.onSelect != null) {
                    PriceRow.this.onSelect.invoke(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PriceRow) || !super.equals(o)) return false;
        PriceRow m = (PriceRow) o;
        return Objects.equals(title, m.title) && selectedIndex == m.selectedIndex
                && Arrays.equals(options, m.options) && (onSelect == null) == (m.onSelect == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with onSelect reduced to whether it is set, so
        // models that are equal hash alike.
        return Objects.hash(super.hashCode(), title, selectedIndex, Arrays.hashCode(options), onSelect != null);
    }
}
