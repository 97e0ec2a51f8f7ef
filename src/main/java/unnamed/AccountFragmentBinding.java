/*
 * Holds the account screen's views, found once, so the fragment reads them as fields; getRoot
 * gives the LinearLayout that the fragment shows.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of layout fragment_account: logout and register buttons, the menu list and the player name.
 */
public final class AccountFragmentBinding implements ViewBinding {
    /**
     * The layout's outermost view, which getRoot returns as ViewBinding requires.
     */
    public final LinearLayout rootView;
    public final AppCompatTextView btnExit;
    public final AppCompatTextView btnRegister;
    public final EpoxyRecyclerView rv;
    public final AppCompatTextView tvName;

    /**
     * No view is checked for null here, so a null passed in shows up only when that field is used.
     */
    public AccountFragmentBinding(LinearLayout rootView, AppCompatTextView btnExit, AppCompatTextView btnRegister, EpoxyRecyclerView rv,
            AppCompatTextView tvName) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnRegister = btnRegister;
        this.rv = rv;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
