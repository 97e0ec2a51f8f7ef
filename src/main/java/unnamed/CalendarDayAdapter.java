/*
 * Feeds a month grid of day cells to an Android adapter view. The grid starts with blank cells
 * that pad out the week before day 1, followed by one cell per day of the month. getItem turns a
 * position into that day's millis, or null for a padding cell. getView reuses or inflates a
 * TextView, hides the padding cells, and then styles each real day. The style checks run in a
 * fixed order: outside the limits, selected, today, and finally plain.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarDayAdapter extends BaseAdapter {
    /**
     * Holds getMaximum of field 4, which on java.util.Calendar is WEEK_OF_MONTH, not a count of
     * weekdays.
     */
    public static final int DAYS_IN_WEEK = ThrowableExtensions.todayCalendar().getMaximum(4);
    public final CalendarLimits constraints;
    public final ParcelableItem<?> selector;
    /**
     * Created lazily on the first getView because it needs a Context, which only the parent view
     * supplies.
     */
    public DayStyles styles;
    public final CalendarMonth month;

    public CalendarDayAdapter(CalendarMonth month, ParcelableItem<?> materialCalendarGridView, CalendarLimits calendarConstrains) {
        this.month = month;
        this.selector = materialCalendarGridView;
        this.constraints = calendarConstrains;
    }

    @Override
    public Long getItem(int position) {
        CalendarMonth month = this.month;
        // Example: if the month starts three cells into the week and has 30 days, positions 0–2
        // return null, position 3 is day 1, and the last position is 32 for day 30.
        if (position < month.daysFromStartOfWeek() || position > getLastPosition()) {
            return null;
        }
        int b = (position - month.daysFromStartOfWeek()) + 1;
        Calendar g = ThrowableExtensions.copyCalendar(month.calendar);
        // Field 5 is DAY_OF_MONTH, so the copied month calendar moves to the requested day before
        // its millis are read.
        g.set(5, b);
        return Long.valueOf(g.getTimeInMillis());
    }

    public int getLastPosition() {
        return (this.month.daysFromStartOfWeek() + this.month.daysInMonth) - 1;
    }

    /**
     * The padding cells plus the days; the example month above gives 33 cells.
     */
    @Override
    public int getCount() {
        return this.month.daysFromStartOfWeek() + this.month.daysInMonth;
    }

    @Override
    public long getItemId(int index) {
        // Returns the row of the cell, so cells in the same row share an id; with 7 days a week,
        // positions 0–6 give 0 and 7–13 give 1.
        return (long) (index / this.month.daysInWeek);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View child, ViewGroup parent) {
        Context context = parent.getContext();
        if (this.styles == null) {
            this.styles = new DayStyles(context);
        }
        // A recycled view is reused as it is, so every state it may carry from an earlier cell is
        // reset in the branches below.
        TextView textView = (TextView) child;
        if (child == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day, parent, false);
        }
        CalendarMonth month = this.month;
        int j = position - month.daysFromStartOfWeek();
        // Padding cells are set to GONE (8) and disabled, so they show nothing and take no taps.
        if (j < 0 || j >= month.daysInMonth) {
            textView.setVisibility(8);
            textView.setEnabled(false);
        } else {
            int i = j + 1;
            textView.setTag(month);
            textView.setText(String.valueOf(i));
            Calendar dayCalendar = ThrowableExtensions.copyCalendar(month.calendar);
            dayCalendar.set(5, i);
            long timeInMillis = dayCalendar.getTimeInMillis();
            int i2 = month.year;
            Calendar monthStart = ThrowableExtensions.copyCalendar(Calendar.getInstance());
            monthStart.set(5, 1);
            Calendar current = ThrowableExtensions.copyCalendar(monthStart);
            current.get(2);
            int i4 = current.get(1);
            current.getMaximum(7);
            current.getActualMaximum(5);
            Locale locale = Locale.getDefault();
            DateFormat format = new SimpleDateFormat("", locale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.format(current.getTime());
            current.getTimeInMillis();
            // In both year cases the accessibility description comes from an ICU skeleton
            // formatter in UTC, applied to the day's millis.
            if (i2 == i4) {
                android.icu.text.DateFormat instanceForSkeleton = android.icu.text.DateFormat.getInstanceForSkeleton("", Locale.getDefault());
                instanceForSkeleton.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
                textView.setContentDescription(instanceForSkeleton.format(new Date(timeInMillis)));
            } else {
                android.icu.text.DateFormat instanceForSkeleton2 = android.icu.text.DateFormat.getInstanceForSkeleton("", Locale.getDefault());
                instanceForSkeleton2.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
                textView.setContentDescription(instanceForSkeleton2.format(new Date(timeInMillis)));
            }
            // Makes the cell VISIBLE (0) and enabled again, because a recycled view may have been
            // a hidden padding cell before.
            textView.setVisibility(0);
            textView.setEnabled(true);
        }
        // Padding cells keep no style and return here; for real days the first matching rule below
        // wins.
        Long item = getItem(position);
        if (item == null) {
            return textView;
        }
        // A day rejected by the constraints validator is disabled and given the invalid style,
        // even if it is also selected.
        if (!this.constraints.validator.isValid(item)) {
            textView.setEnabled(false);
            this.styles.invalidDay.applyTo(textView);
            return textView;
        }
        textView.setEnabled(true);
        for (Long l : this.selector.getIds()) {
            // Selection is compared at the start of the day, so a selected timestamp at any time
            // of that day still marks the cell.
            if (ThrowableExtensions.startOfDay(item.longValue()) == ThrowableExtensions.startOfDay(l.longValue())) {
                this.styles.selectedDay.applyTo(textView);
                return textView;
            }
        }
        // The today style needs exact equality between the millis of copyCalendar on the current
        // instant and the cell's value, unlike the day-level match used for selection.
        if (ThrowableExtensions.copyCalendar(Calendar.getInstance()).getTimeInMillis() == item.longValue()) {
            this.styles.todayDay.applyTo(textView);
            return textView;
        }
        this.styles.day.applyTo(textView);
        return textView;
    }
}
