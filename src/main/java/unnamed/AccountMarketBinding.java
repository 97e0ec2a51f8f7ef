/*
 * Holds the premium screen's views as fields, with the info panel as a nested binding; getRoot
 * returns the LinearLayout that the screen shows.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout fragment_account_market (the premium feature screen).
 */
public final class AccountMarketBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView closeButton;
    /**
     * A nested binding for an included layout, so its views are reached through this field rather
     * than directly.
     */
    public final InfoBinding info;
    public final ProgressBar progress;
    public final AppCompatTextView title;

    public AccountMarketBinding(LinearLayout rootView, TextView closeButton, InfoBinding info, ProgressBar progress, AppCompatTextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.info = info;
        this.progress = progress;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
