/*
 * View references for a list screen: the root LinearLayout, a title, an Epoxy recycler list and a
 * subtitle. All are set once in the constructor and never reassigned.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class ListFragmentBinding {
    public final LinearLayout root;
    public final AppCompatTextView title;
    public final EpoxyRecyclerView list;
    public final TextView subtitle;

    public ListFragmentBinding(LinearLayout linearLayout, AppCompatTextView tvTitle, EpoxyRecyclerView rvList, TextView tvSubtitle) {
        this.root = linearLayout;
        this.title = tvTitle;
        this.list = rvList;
        this.subtitle = tvSubtitle;
    }
}
