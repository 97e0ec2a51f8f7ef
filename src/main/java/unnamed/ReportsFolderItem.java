/*
 * Epoxy model for one reports folder row. bind sets the label, picks the action button's add or
 * remove image and a check icon, and wires the click handlers. ViewHolder looks up the row's views
 * once so bind can reuse them. Epoxy calls bindView on the holder before bind, and getBinding
 * throws if that has not happened. The model's fields are set before binding and are read again
 * when the button is clicked.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ReportsFolderItem extends EpoxyModelWithHolder<ReportsFolderItem.ViewHolder> {
    public WrappedEpoxyModelClickListener clickListener;

    public Function1<? super View, Unit> onItemClick;

    public Function0<Unit> onActionClick;

    public boolean checkable;

    public boolean hidden;

    public boolean canRemove;

    public boolean canAdd;

    public String label;

    public Integer counter;

    @Override
    public final void bind(ViewHolder holder) {
        holder.getBinding().label.setText(label);

        Drawable action = null;
        // hidden suppresses both actions, and canAdd wins over canRemove when both are set.
        if (!hidden) {
            if (canAdd) {
                action = AppCompatResources.getDrawable(holder.getBinding().button.getContext(), R.drawable.ic_add_circle);
            } else if (canRemove) {
                action = AppCompatResources.getDrawable(holder.getBinding().button.getContext(), R.drawable.ic_remove);
            }
        }

        holder.getBinding().button.setImageDrawable(action);
        // GONE also drops the button from the layout, so the row has no gap when there is no
        // action.
        holder.getBinding().button.setVisibility(action == null ? View.GONE : View.VISIBLE);

        Drawable icon = null;
        // The icon is set to null rather than left alone, so a recycled holder does not keep a
        // check mark from an earlier row.
        if (checkable && !canRemove) {
            icon = AppCompatResources.getDrawable(holder.getBinding().button.getContext(), R.drawable.ic_check);
        }

        holder.getBinding().icon.setImageDrawable(icon);

        // The add icon creates a folder; the remove icon reveals the row's delete area.
        View.OnClickListener listener = v -> {
            // The lambda reads canAdd and the callbacks when clicked, not at bind time.
            // onActionClick is invoked without a null check, while onItemClick is skipped when
            // null and receives the row's root view.
            if (canAdd) onActionClick.invoke();
            else if (onItemClick != null) onItemClick.invoke(holder.getBinding().root);
        };
        holder.getBinding().button.setOnClickListener(listener);
        // The whole row uses the Epoxy-wrapped listener, separate from the button's own handler.
        holder.getBinding().root.setOnClickListener(clickListener);
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.layout_reports_folder;
    }

    public static final class ViewHolder extends EpoxyHolder {
        public ItemBinding binding;

        /**
         * Looks up the button, the icon and the text view in that order, and builds the binding
         * only when all three exist.
         */
        @Override
        protected final void bindView(View view) {
            View v = view;
            int i = R.id.btn;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(v, R.id.btn);
            if (imageButton != null) {
                int i2 = R.id.iv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, R.id.iv);
                if (imageView != null) {
                    i2 = R.id.tv;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(v, R.id.tv);
                    if (appCompatTextView != null) {
                        binding = new ItemBinding((FrameLayout) v, imageButton, imageView, appCompatTextView);
                        return;
                    }
                    i = i2;
                } else {
                    i = i2;
                }
            }
            // i holds the ID of the first view not found and is used in the message. Example:
            // button and icon found but text view missing leaves i at R.id.tv.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
        }

        /**
         * Throws until bindView has stored a binding.
         */
        public final ItemBinding getBinding() {
            ItemBinding itemBinding = binding;
            if (itemBinding != null) {
                return itemBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
