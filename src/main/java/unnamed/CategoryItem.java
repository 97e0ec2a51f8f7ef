/*
 * Epoxy model with its own holder. The holder looks up the label and check views once, when Epoxy
 * creates it. bind then copies the label, shows or hides the check and attaches the click listener
 * on every rebind. Subclasses supply the holder instance.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * One report category row (item_report_category): the category's name and a check on the
 * selected one.
 */
public abstract class CategoryItem extends EpoxyModelWithHolder<CategoryItem.ViewHolder> {
    /**
     * Defaults to empty, so a model whose label was never set shows a blank row.
     */
    public String label = "";
    public boolean selected;
    public WrappedEpoxyModelClickListener clickListener;

    @Override
    public void bind(ViewHolder holder) {
        holder.label.setText(label);
        // INVISIBLE keeps the check's space in the layout, so the row doesn't shift when the
        // selection moves to another row.
        holder.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_report_category;
    }

    public static final class ViewHolder extends EpoxyHolder {
        public View root;
        public TextView label;
        public ImageView check;

        @Override
        protected void bindView(View view) {
            root = view;
            // findChildViewById returns null when the id isn't found, and the cast lets that null
            // through.
            label = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
            check = (ImageView) ViewBindings.findChildViewById(view, R.id.iv);
        }
    }
}
