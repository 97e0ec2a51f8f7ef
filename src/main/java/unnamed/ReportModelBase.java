/*
 * Epoxy model with a holder for one report row. Its public fields are set before binding, and bind
 * copies them into the views that ReportHolder.bindView finds once per holder. Status 1 gives a
 * bold title, each icon field either sets an image or hides its view, and selected drives both the
 * selected and activated states of the row.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One report row of the reports list (item_report): title, subtitle, the report-type, haul and
 * forwarded indicators. An unread report (status 1) has a bold title; the selected one is
 * highlighted.
 */
public abstract class ReportModelBase extends EpoxyModelWithHolder<ReportModelBase.ReportHolder> {
    public String reportId;
    public String title;
    public String subtitle;
    public int status;
    /**
     * These are drawable resource ids; null hides the matching icon instead of showing it empty.
     */
    public Integer indicatorRes;
    public Integer haulRes;
    public Integer forwardedRes;
    public boolean folderFilterApplied;
    public Function1<View, Unit> swipeView;
    public boolean selected;
    public View.OnClickListener clickListener;

    @Override
    public void bind(ReportHolder holder) {
        holder.title.setText(title);
        // Any status other than 1 gets the normal typeface, which also undoes bold left on a
        // reused holder.
        holder.title.setTypeface(null, status == 1 ? Typeface.BOLD : Typeface.NORMAL);
        holder.subtitle.setText(subtitle);
        setIcon(holder.indicator, indicatorRes);
        setIcon(holder.haul, haulRes);
        setIcon(holder.forwarded, forwardedRes);
        holder.root.setSelected(selected);
        holder.root.setActivated(selected);
        // A null clickListener replaces any listener left from an earlier bind of this holder.
        holder.root.setOnClickListener(clickListener);
    }

    /**
     * Visibility is set in both branches because holders are reused: an icon hidden for one report
     * must reappear for the next one that has it.
     */
    private static void setIcon(ImageView view, Integer res) {
        if (res == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(res);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_report;
    }

    public static final class ReportHolder extends EpoxyHolder {
        public View root;
        public TextView title;
        public TextView subtitle;
        public ImageView indicator;
        public ImageView haul;
        public ImageView forwarded;

        @Override
        protected void bindView(View view) {
            // Each view is looked up by id once when the holder is created, and every later bind
            // reuses these references.
            root = view;
            title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
            indicator = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_indicator);
            haul = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_haul);
            forwarded = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_forwarded);
        }
    }
}
