/*
 * A list item that displays one text label. g supplies the item_text_label layout, the nested
 * ViewHolder's a method finds the tv_item_name TextView and stores it, and c writes text into that
 * view. a must run on the holder before c, because c throws an uninitialized-property error while
 * binding is null.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TextLabelItem extends lp0 {

    public static final class ViewHolder extends gp0 {

        /**
         * Set only by a. It stays null when the layout lacks tv_item_name.
         */
        public MailViewModel binding;

        @Override // unnamed.gp0
        public void a(View view) {
            view.getClass();

            LinearLayout containerMenuItem = (LinearLayout) view;
            TextView tvItemName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_item_name);
            if (tvItemName != null) {
                this.binding = new MailViewModel(tvItemName);
                return;
            }
            // Reached only when the view has no tv_item_name child. The message names the missing
            // resource.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_item_name)));
        }
    }

    /**
     * Shown as it is by c. TextView treats a null value as empty text.
     */
    public String text;

    public TextLabelItem() {
    }

    @Override
    public int g() {
        return R.layout.item_text_label;
    }

    @Override
    public void c(Object viewHolder) {
        // The cast fails with ClassCastException if the holder given is not this item's
        // ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.getClass();
        MailViewModel binding = holder.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) binding.labelView).setText(this.text);
    }
}
