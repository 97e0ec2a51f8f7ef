/*
 * RecyclerView adapter for a calendar's year picker, with one TextView row per year in the
 * calendar constraints. Rows start at the constraints' start year. Each bound row shows its year
 * in the default locale and gets an accessibility description. It is then styled as selected,
 * today or a plain day, and gets a click listener carrying its year.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar<?> calendar;

    public static final class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }
    }

    public YearAdapter(MaterialCalendar<?> materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.calendarConstraints.yearCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        YearViewHolder yearViewHolder = (YearViewHolder) viewHolder;
        // Position maps directly to year: with start year S, position 5 shows S + 5.
        int yearCount = this.calendar.calendarConstraints.start.year + i;
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(yearCount)}));
        TextView textView = yearViewHolder.yearText;
        textView.setContentDescription(String.format(textView.getContext().getString(R.string.mtrl_picker_navigate_to_year_description), new Object[]{Integer.valueOf(yearCount)}));
        CalendarItemStyles calendarStyles = this.calendar.calendarStyle;
        Calendar today = ThrowableExtensions.clearTime(Calendar.getInstance());
        // Calendar.get(1) is the YEAR field. A selected day in this year overrides the today
        // style, because the loop below runs afterwards.
        CalendarItemStyle calendarItemStyle = today.get(1) == yearCount ? calendarStyles.today : calendarStyles.day;
        // today is reused as scratch: each selected day's millis is loaded into it to read its
        // year, so it no longer holds today after the loop.
        for (Long longValue : this.calendar.dateSelector.getSelectedDays()) {
            today.setTimeInMillis(longValue.longValue());
            if (today.get(1) == yearCount) {
                calendarItemStyle = calendarStyles.selected;
            }
        }
        calendarItemStyle.apply(textView);
        // A new listener is created on every bind because a recycled view can show a different
        // year.
        textView.setOnClickListener(new YearClickListener(this, yearCount));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView attaches the view itself. The layout's root
        // must be a TextView, or the cast fails.
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }
}
