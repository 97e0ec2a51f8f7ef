/*
 * Keeps references to a root linear layout, a title text view, a Material button and a message
 * text view, all set once in the constructor.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

public final class ViewHolder {
    public final LinearLayout root;
    public final AppCompatTextView title;
    public final MaterialButton button;
    public final TextView message;

    public ViewHolder(LinearLayout root, AppCompatTextView title, MaterialButton button, TextView message) {
        this.root = root;
        this.title = title;
        this.button = button;
        this.message = message;
    }
}
