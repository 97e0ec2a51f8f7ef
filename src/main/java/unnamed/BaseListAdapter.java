package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list adapter: its items and the listener told of a tapped row.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items = new ArrayList<>();
    public MailClickListener clickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
