/*
 * Keeps four view references, filled by one of two constructors. The first takes two image
 * buttons, an image view and a text view; the second takes three view holders and a web view. The
 * first three fields are typed Object, so readers must cast them to whatever the constructor used
 * stored.
 */
package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ViewHolderRefs {
    public final Object header;
    public final Object footer;
    public final Object actionButton;
    /**
     * Typed View because it holds a text view from the first constructor and a DefaultWebView from
     * the second.
     */
    public final View webView;

    /**
     * Stores its arguments in order: the first button in header, the second in footer, the image
     * view in actionButton and the text view in webView.
     */
    public ViewHolderRefs(ImageButton imageButton, ImageButton imageButton2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.header = imageButton;
        this.footer = imageButton2;
        this.actionButton = appCompatImageView;
        this.webView = appCompatTextView;
    }

    /**
     * The mail screen's form (frg_detail_mail): header = bottom bar, footer = top bar,
     * actionButton = progress overlay. The LinearLayout argument is not stored.
     */
    public ViewHolderRefs(LinearLayout linearLayout, BottomBarViewHolder headerBinding, TopBarViewHolder footerBinding, ProgressViewHolder actionButtonBinding, DefaultWebView defaultWebView) {
        this.header = headerBinding;
        this.footer = footerBinding;
        this.actionButton = actionButtonBinding;
        this.webView = defaultWebView;
    }
}
