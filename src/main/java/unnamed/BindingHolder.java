package unnamed;

import android.view.View;

/** A touch listener kept with a binding (the village name's touch handling in the top bar). */
public interface BindingHolder extends View.OnTouchListener {
}
