/*
 * Epoxy model that shows a title and a content text in the premium info layout. The holder's
 * bindView finds both text views and stores them in a binding. bind then copies the model's two
 * strings into them, so bindView must already have run on the holder.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class PremiumInfoTextItem extends EpoxyModelWithHolder<PremiumInfoTextItem.PremiumInfoTextViewHolder> {
    public String title;
    public String content;

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_premium_info_text;
    }

    @Override
    public final void bind(PremiumInfoTextViewHolder obj) {
        PremiumInfoTextViewHolder premiumInfoTextViewHolder = (PremiumInfoTextViewHolder) obj;
        // A holder whose bindView never stored a binding fails here with an error naming
        // "binding".
        if (premiumInfoTextViewHolder.binding != null) {
            ((TextView) premiumInfoTextViewHolder.binding.titleView).setText(this.title);
            if (premiumInfoTextViewHolder.binding != null) {
                ((TextView) premiumInfoTextViewHolder.binding.contentView).setText(this.content);
            } else {
                Equality.throwNpe("binding");
                throw null;
            }
        } else {
            Equality.throwNpe("binding");
            throw null;
        }
    }

    public static final class PremiumInfoTextViewHolder extends EpoxyHolder {
        public PremiumInfoTextBinding binding;

        @Override
        public final void bindView(View view) {
            // i tracks the view being looked up, so the error names the first missing one. For
            // example, with tv_content present but tv_title absent, the message names tv_title.
            int i = R.id.tv_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (textView2 != null) {
                    // The root view must be a LinearLayout, or this cast throws.
                    LinearLayout linearLayout = (LinearLayout) view;
                    PremiumInfoTextBinding premiumInfoTextBinding = new PremiumInfoTextBinding();
                    premiumInfoTextBinding.contentView = textView;
                    premiumInfoTextBinding.titleView = textView2;
                    this.binding = premiumInfoTextBinding;
                    return;
                }
            }
            // Reached when either child view is missing; the binding is left unchanged.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }
}
