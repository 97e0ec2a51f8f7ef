package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the premium screen's info block (id info): the rows list and its title.
 */
public final class InfoBinding {
    public final RecyclerView list;
    public final TextView title;

    public InfoBinding(RecyclerView list, TextView title) {
        this.list = list;
        this.title = title;
    }
}
