/*
 * Parcelable wrapper around an item of type S that also supplies id collections, a label, a view
 * and an enabled state, and can be reset.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;

public interface ParcelableItem<S> extends Parcelable {
    Collection<Long> getIds();

    S getItem();

    String getLabel();

    Collection<androidx.core.util.Pair<Long, Long>> getRanges();

    View getView();

    boolean isEnabled();

    void reset();

    int getCount();
}
