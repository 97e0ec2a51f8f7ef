/*
 * Abstract single-method callback that accepts one value of any type.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ValueCallback2<I> {
    public abstract void accept(@SuppressLint("UnknownNullness") Object value);
}
