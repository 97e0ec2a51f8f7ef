/*
 * Builds each of these rows as a padded TextView in code, without a layout file. Each bind sets
 * the text and replaces the click listener.
 */
package unnamed;

import air.com.soldelin.common.response.map.search.MapSearchResult;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the map search's non-village rows (view type 2): the query's coordinates ("x|y") and the
 * load-more row. A tap goes to the search screen.
 */
public final class SearchDelegate implements ItemDelegate {
    /**
     * Both fields are never set here and must be assigned before the first bind.
     */
    public MapSearchFragment fragment;
    public TranslationManager translations;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 16 dp converted to pixels, e.g. 32 px at density 2.0; the cast drops any fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolderBase(view);
    }

    @Override
    public void onBindViewHolder(Object model, int position, RecyclerView.ViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        // Any model that is not a coordinates row is shown as the load-more row.
        if (model instanceof MapSearchResult.Coordinates) {
            MapSearchResult.Coordinates coordinates = (MapSearchResult.Coordinates) model;
            view.setText(coordinates.x + "|" + coordinates.y);
        } else {
            view.setText(translations.translate("Load more"));
        }
        // The listener keeps the position and model of this bind, so each rebind replaces it.
        view.setOnClickListener(v -> fragment.onItemClick(position, model));
    }
}
