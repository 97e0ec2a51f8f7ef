package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AccountItem extends HolderItemModel {
    public String title, subtitle, endText;
    public View.OnClickListener clickListener;
    public Integer iconRes;
    public int subtitleColor;
    public boolean showInfoIcon, showDivider;

    @Override
    public void bind(Object o) {
        ViewHolder h = (ViewHolder) o;
        // A null iconRes leaves the image untouched but makes it INVISIBLE, so the row keeps the
        // icon's space.
        if (iconRes != null) h.binding.icon.setImageResource(iconRes);
        h.binding.icon.setVisibility(iconRes == null ? View.INVISIBLE : View.VISIBLE);
        h.binding.title.setText(title);
        // A null or blank subtitle hides the info view entirely (GONE).
        h.binding.info.setVisibility(Checks.isNullOrBlank(subtitle) ? View.GONE : View.VISIBLE);
        h.binding.info.setTextColor(ContextResources.Colors.get(h.binding.info.getContext(), subtitleColor));
        h.binding.info.setText(subtitle);
        h.binding.endText.setText(endText);
        h.binding.container.setOnClickListener(clickListener);
        // Passing null removes the end drawable, so a recycled row does not keep a stale info
        // icon.
        h.binding.endText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showInfoIcon ? ColorResources.getDrawable(h.binding.endText.getContext(), R.drawable.ic_top_bar_info_right) : null, null);
        h.binding.divider.setVisibility(!showDivider ? View.GONE : View.VISIBLE);
    }

    @Override public int getLayoutId() {
        return R.layout.layout_account_item;
    }

    public static final class ViewHolder extends ViewBindingHolder {
        public AccountItemBinding binding;

        @Override public void bindViews(View view) {
            view.getClass();
            // id always holds the view being looked up, so the error names the first missing one.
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
                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                        this.binding = new AccountItemBinding(frameLayout, divider, simpleDraweeView, appCompatTextView, textView, textView2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is absent. The message carries that view's
            // resource name.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
