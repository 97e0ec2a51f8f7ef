/*
 * Handles the search field's editor action. onEditorAction returns true only for search, done or
 * an enter key press, and returning true consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The map search field's keyboard action (search / done / enter) starts the search and hides the
 * keyboard.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final MapSearchFragment fragment;

    public SearchActionListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The enter case needs ACTION_DOWN so that the key's up event does not search a second
        // time. The event may be null when the action comes from an action id.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            ViewHelper.hideKeyboard(view);
            // Without a connection the keyboard still closes and the event is still consumed, but
            // no search starts.
            if (fragment.checkInternetConnection()) {
                fragment.search();
            }
            return true;
        }
        return false;
    }
}
