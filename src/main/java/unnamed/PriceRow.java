package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The duration selector of the premium screen (layout item_premium_price): one option per price;
 * choosing another one runs onSelect with its index.
 */
public class PriceRow extends EpoxyModel<View> {
    public String title;
    public int selectedIndex;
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
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, this.options));
        spinner.setSelection(this.selectedIndex, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                if (position != PriceRow.this.selectedIndex && PriceRow.this.onSelect != null) {
                    PriceRow.this.onSelect.invoke(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
