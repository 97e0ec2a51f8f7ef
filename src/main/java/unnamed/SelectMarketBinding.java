package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frg_select_market, filled field by field by SelectMarketFragment.onCreateView.
 */
public final class SelectMarketBinding {
    public Object root;
    public Object background;
    public Object topBar;
    public Object list;
    public View topView;
    public RecyclerView recyclerView;
}
