/*
 * Describes one row of an account screen for Epoxy. The fluent setters and the public fields fill
 * the row's data. bind copies that data into the holder's views, and equals/hashCode decide
 * whether Epoxy binds the row again. Each holder resolves the row's child views once, in bindView,
 * and keeps them in an AccountItemBinding. bind reads only that binding, so bindView must have run
 * first. Only icon, title, divider and click have fluent setters; subtitle, subtitleColor, endText
 * and showInfoIcon are assigned directly.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Objects;

public class AccountItem extends EpoxyModelWithHolder<AccountItem.ViewHolder> {
    /**
     * Any of these may be null. TextView.setText(null) shows empty text, and a null or blank
     * subtitle also hides the info line.
     */
    public String title, subtitle, endText;
    public View.OnClickListener clickListener;
    /**
     * Boxed so that null can mean "no icon": bind then skips loading an image and hides the icon
     * view.
     */
    public Integer iconRes;
    /**
     * A colour resource id resolved through ContextCompat.getColor, not a colour value.
     */
    public int subtitleColor;
    public boolean showInfoIcon, showDivider;

    public AccountItem icon(Integer iconRes) { this.iconRes = iconRes; return this; }

    public AccountItem title(String title) { this.title = title; return this; }

    public AccountItem showDivider(boolean showDivider) { this.showDivider = showDivider; return this; }

    public AccountItem onClick(View.OnClickListener clickListener) { this.clickListener = clickListener; return this; }

    @Override
    public void bind(ViewHolder o) {
        ViewHolder h = (ViewHolder) o;
        // Guarded because unboxing a null iconRes for setImageResource would throw
        // NullPointerException.
        if (iconRes != null) h.binding.icon.setImageResource(iconRes);
        // INVISIBLE keeps the icon's space in the layout, so the title's position does not shift
        // between rows with and without an icon.
        h.binding.icon.setVisibility(iconRes == null ? View.INVISIBLE : View.VISIBLE);
        h.binding.title.setText(title);
        // GONE removes the info line's space entirely when Checks.isNullOrBlank reports the
        // subtitle empty.
        h.binding.info.setVisibility(Checks.isNullOrBlank(subtitle) ? View.GONE : View.VISIBLE);
        // Rows without an info line set no colour (0) and keep the layout's.
        if (subtitleColor != 0) h.binding.info.setTextColor(ContextCompat.getColor(h.binding.info.getContext(), subtitleColor));
        h.binding.info.setText(subtitle);
        h.binding.endText.setText(endText);
        // A null listener replaces whatever listener a recycled view carried from an earlier row.
        h.binding.container.setOnClickListener(clickListener);
        // The drawable goes in the end slot of the relative compound drawables. Passing null when
        // the flag is off clears an icon left on a recycled view.
        h.binding.endText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showInfoIcon ? AppCompatResources.getDrawable(h.binding.endText.getContext(), R.drawable.ic_top_bar_info_right) : null, null);
        h.binding.divider.setVisibility(!showDivider ? View.GONE : View.VISIBLE);
    }

    @Override public int getDefaultLayout() {
        return R.layout.layout_account_item;
    }

    /**
     * Returns an empty holder; its binding stays null until bindView is called with the inflated
     * row.
     */
    @Override protected ViewHolder createNewHolder(android.view.ViewParent parent) {
        return new ViewHolder();
    }

    /** Epoxy re-binds a row only when this differs; the click counts only by whether it is set. */
    @Override public boolean equals(Object o) {
        // super.equals covers the base model's own state before the row fields are compared.
        if (!(o instanceof AccountItem) || !super.equals(o)) return false;
        AccountItem m = (AccountItem) o;
        // Listeners compare only by presence, so swapping one non-null listener for another does
        // not trigger a re-bind. The row keeps the listener from its last bind.
        return Objects.equals(title, m.title) && Objects.equals(subtitle, m.subtitle) && Objects.equals(endText, m.endText)
                && Objects.equals(iconRes, m.iconRes) && subtitleColor == m.subtitleColor && showInfoIcon == m.showInfoIcon
                && showDivider == m.showDivider && (clickListener == null) == (m.clickListener == null);
    }

    @Override public int hashCode() {
        // Hashes the same inputs as equals, with the listener reduced to a boolean, so models that
        // are equal also have equal hash codes.
        return Objects.hash(super.hashCode(), title, subtitle, endText, iconRes, subtitleColor, showInfoIcon, showDivider, clickListener != null);
    }

    public static final class ViewHolder extends EpoxyHolder {
        public AccountItemBinding binding;

        @Override public void bindView(View view) {
            // Throws NullPointerException at once if view is null.
            view.getClass();
            // id always holds the lookup in progress, so the failure message can name the first
            // view that was not found.
            int id = R.id.container;
            FrameLayout frameLayout = (FrameLayout) ViewBinder.findById(view, R.id.container);
            if (frameLayout != null) {
                id = R.id.divider;
                View divider = ViewBinder.findById(view, R.id.divider);
                if (divider != null) {
                    id = R.id.iv;
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBinder.findById(view, R.id.iv);
                    if (simpleDraweeView != null) {
                        id = R.id.ll_content;
                        LinearLayout linearLayout = (LinearLayout) ViewBinder.findById(view, R.id.ll_content);
                        if (linearLayout != null) {
                            id = R.id.tv_end;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBinder.findById(view, R.id.tv_end);
                            if (appCompatTextView != null) {
                                id = R.id.tv_info;
                                TextView textView = (TextView) ViewBinder.findById(view, R.id.tv_info);
                                if (textView != null) {
                                    id = R.id.tv_title;
                                    TextView textView2 = (TextView) ViewBinder.findById(view, R.id.tv_title);
                                    if (textView2 != null) {
                                        // The root must be a RelativeLayout; any other root type
                                        // throws ClassCastException here.
                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                        // Reached only after all seven lookups return non-null
                                        // views.
                                        this.binding = new AccountItemBinding(frameLayout, divider, simpleDraweeView, appCompatTextView, textView, textView2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup fails. For example, if tv_info is absent, id is still
            // R.id.tv_info and the message names that resource.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
