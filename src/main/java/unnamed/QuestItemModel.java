/*
 * Epoxy model for one quest row; the caller sets its public fields before binding. bind pushes
 * those fields into the views held by QuestItemBinding: icon, ready badge with info text, title,
 * click listener, divider and background. QuestItemHolder.bindView looks up each required child
 * view by ID and throws, naming the first one that is missing. equals and hashCode decide when
 * Epoxy binds the row again.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Objects;

public class QuestItemModel extends EpoxyModelWithHolder<QuestItemModel.QuestItemHolder>
{
    /**
     * Shows or hides the ready icon and the info text together.
     */
    public boolean showBadge;
    public boolean showDivider;
    /**
     * A null value hides the icon view and leaves its image untouched.
     */
    public Integer iconResId;
    public String title;
    public View.OnClickListener clickListener;
    public boolean useSolidBackground;

    @Override
    public final void bind(final QuestItemHolder holder) {
        final QuestItemHolder itemHolder = (QuestItemHolder)holder;
        final Number iconResId = this.iconResId;
        if (iconResId != null) {
            final int resId = iconResId.intValue();
            itemHolder.getBinding().icon.setImageResource(resId);
        }
        itemHolder.getBinding().readyIcon.setVisibility(!showBadge ? View.GONE : View.VISIBLE);
        itemHolder.getBinding().infoText.setVisibility(!showBadge ? View.GONE : View.VISIBLE);
        final TextView infoText = itemHolder.getBinding().infoText;
        // The info text is translated and set on every bind, even when the badge is hidden.
        infoText.setText(GameApp.AppAccessor.getInstance().getTranslationsManager().translate("Available for completion"));
        itemHolder.getBinding().icon.setVisibility(this.iconResId == null ? View.GONE : View.VISIBLE);
        itemHolder.getBinding().titleText.setText(title);
        // A null listener clears any listener a recycled row had.
        itemHolder.getBinding().root.setOnClickListener(clickListener);
        itemHolder.getBinding().divider.setVisibility(!showDivider ? View.GONE : View.VISIBLE);
        final View root = itemHolder.getBinding().root;
        Drawable background;
        // On tablets the item may use a solid grey background instead of the selectable one
        if (useSolidBackground && itemHolder.getBinding().root.getResources().getBoolean(R.bool.is_tablet)) {
            background = new ColorDrawable(Color.GRAY);
        }
        else {
            // resolveAttribute is called with resolveRefs true so that value.resourceId names the
            // drawable to load.
            final TypedValue value = new TypedValue();
            itemHolder.getBinding().root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            background = ContextCompat.getDrawable(itemHolder.getBinding().root.getContext(), value.resourceId);
        }
        // The background is replaced on every bind, so a recycled row does not keep the grey one.
        root.setBackground(background);
        itemHolder.getBinding().root.requestLayout();
    }

    @Override
    public final int getDefaultLayout() {
        // Layout that bindView expects to contain every ID it looks up.
        return R.layout.layout_quest_item;}

    @Override
    protected final QuestItemHolder createNewHolder(android.view.ViewParent parent) {
        // The parent is ignored; the views are attached later in bindView.
        return new QuestItemHolder();
    }

    /** Epoxy re-binds a row only when this differs; the click counts only by whether it is set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuestItemModel) || !super.equals(o)) return false;
        QuestItemModel m = (QuestItemModel) o;
        // Two models that differ only in which non-null listener they hold are equal, so swapping
        // one listener for another does not trigger a rebind.
        return showBadge == m.showBadge && showDivider == m.showDivider && Objects.equals(iconResId, m.iconResId)
                && Objects.equals(title, m.title) && useSolidBackground == m.useSolidBackground
                && (clickListener == null) == (m.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, including whether a listener is set rather than which
        // one, so equal models hash alike.
        return Objects.hash(super.hashCode(), showBadge, showDivider, iconResId, title, useSolidBackground, clickListener != null);
    }

    public static final class QuestItemHolder extends EpoxyHolder
    {
        /**
         * Null until bindView succeeds; getBinding fails before then.
         */
        public QuestItemBinding binding;

        @Override
        public final void bindView(View view) {
            view.getClass();
            final RelativeLayout relativeLayout = (RelativeLayout)view;
            // missingId always holds the ID being looked up, and each success moves it on.
            // Example: if divider and f_iv are found but iv is not, the error names R.id.iv.
            int missingId = R.id.divider;
            final View child = ViewBinder.findChildView(view, R.id.divider);
            if (child != null) {
                missingId = R.id.f_iv;
                // The f_iv frame must exist but is not kept in the binding.
                final FrameLayout frameLayout = (FrameLayout)ViewBinder.findChildView(view, R.id.f_iv);
                if (frameLayout != null) {
                    missingId = R.id.iv;
                    final SimpleDraweeView simpleDraweeView = (SimpleDraweeView)ViewBinder.findChildView(view, R.id.iv);
                    if (simpleDraweeView != null) {
                        missingId = R.id.iv_ready;
                        final ImageView imageView = (ImageView)ViewBinder.findChildView(view, R.id.iv_ready);
                        if (imageView != null) {
                            missingId = R.id.ll_content;
                            final LinearLayout linearLayout = (LinearLayout)ViewBinder.findChildView(view, R.id.ll_content);
                            if (linearLayout != null) {
                                missingId = R.id.tv_info;
                                final TextView textView = (TextView)ViewBinder.findChildView(view, R.id.tv_info);
                                if (textView != null) {
                                    missingId = R.id.tv_title;
                                    final TextView textView2 = (TextView)ViewBinder.findChildView(view, R.id.tv_title);
                                    if (textView2 != null) {
                                        binding = new QuestItemBinding(relativeLayout, child, simpleDraweeView, imageView, textView, textView2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; the message gives that ID's resource name.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        public final QuestItemBinding getBinding() {
            final QuestItemBinding binding = this.binding;
            if (binding != null) {
                return binding;
            }
            // Binding used before bindView goes to throwUninitialized with the name "binding"; the
            // throw after it ensures nothing is returned.
            CharMath.throwUninitialized("binding");
            throw null;
        }
    }
}
