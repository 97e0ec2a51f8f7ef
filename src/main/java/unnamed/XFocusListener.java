package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The map's X field selects its text when focused, so typing replaces the coordinate.
 */
public class XFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            ((EditText) view).selectAll();
        }
    }
}
