/*
 * Click listener that switches the calendar picker between the DAY and YEAR selector modes.
 */
package unnamed;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final CalendarPicker owner;

    public DatePickerToggleListener(CalendarPicker picker) {
        this.owner = picker;
    }

    @Override
    public final void onClick(View view) {
        CalendarPicker picker = this.owner;
        CalendarPicker.SelectorMode mode = picker.selectorMode;
        CalendarPicker.SelectorMode day = CalendarPicker.SelectorMode.DAY;
        CalendarPicker.SelectorMode year = CalendarPicker.SelectorMode.YEAR;
        // Only these two modes toggle; any other mode is left unchanged by the click.
        if (mode == year) {
            picker.setSelectorMode(day);
        } else if (mode == day) {
            picker.setSelectorMode(year);
        }
    }
}
