/*
 * Runnable that applies a stored Typeface and style to a TextView through setTypeface(Typeface,
 * int) when run, so the change can be queued for later.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView view;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.view = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public final void run() {
        this.view.setTypeface(this.typeface, this.style);
    }
}
