/*
 * Click handler for one map search row: on click it asks the owning MapSearchFragment, reached
 * through the holder's adapter, to navigate to this row's position with default SearchOptions.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MapSearchAdapter.Holder holder;
    public final int position;

    public ItemClickListener(MapSearchAdapter.Holder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MapSearchFragment systemSearch = holder.adapter.mapSearchFragment;
        SearchNavigation.SearchOptions options = new SearchNavigation.SearchOptions();
        systemSearch.navigate(position, options);
    }
}
