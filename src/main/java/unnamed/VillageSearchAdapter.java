/*
 * Binds village search results into list rows. Each row shows the name with its x|y coordinates
 * and the points with a translated suffix. It also shows an icon chosen by point tier and by
 * whether the player id is 0. Tapping the row or its info button reports the position and result
 * to the search fragment.
 */
package unnamed;

import air.com.soldelin.common.response.map.search.MapSearchResult;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class VillageSearchAdapter implements ItemDelegate {
    /**
     * Exclusive upper bounds for the six icon tiers, in ascending order. Tier index i maps to the
     * icon number i + 1.
     */
    public final String[] pointThresholds = {"300", "1000", "3000", "9000", "11000", "20000"};
    public final TranslationManager appState = GameApp.instance.translationsManager;
    public final AppInfo appResources = GameApp.instance.getResourcesManager();
    public final MapSearchFragment localizer;

    public VillageSearchAdapter(final MapSearchFragment localizer) {
        this.localizer = localizer;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_search, parent, false));
    }

    @Override
    public final void onBindViewHolder(final Object model, final int position, final RecyclerView.ViewHolder viewHolder) {
        final MapSearchResult.Village result = (MapSearchResult.Village)model;
        final SearchViewHolder holder = (SearchViewHolder)viewHolder;
        // The %@ placeholder is deleted rather than filled. The rest of the translated text is
        // appended after the points value and a space.
        final String points = this.appState.translate("%@ points").replace("%@", "");
        holder.nameLabel.setText(result.name + " (" + result.x + "|" + result.y + ")");
        holder.pointsLabel.setText(result.points + " " + points);
        // Both points and playerId arrive as strings. A non-numeric value throws
        // NumberFormatException during binding.
        final long vPoints = Long.parseLong(result.points);
        // A player id of 0 selects the "_left" variant of the icon names.
        final boolean isBarbField = Long.parseLong(result.playerId) == 0L;
        String rankedVillageIcon = "";
        // The icon tier is the first threshold the village's points stay below.
        for (int i = 0; i < this.pointThresholds.length; ++i) {
            final String rangeStr = this.pointThresholds[i];
            // For example, 2500 is not below 300 or 1000 but is below 3000, so i is 2 and the name
            // is v3_icon, or v3_left_icon for player id 0. At 20000 or more no tier matches and
            // the name stays empty.
            if (rangeStr != null && vPoints < Long.parseLong(rangeStr)) {
                if (isBarbField) {
                    rankedVillageIcon = String.format("v%d_left_icon", i + 1);
                } else {
                    rankedVillageIcon = String.format("v%d_icon", i + 1);
                }
                break;
            }
        }
        final Resources res = this.appResources.resources;
        // getIdentifier returns 0 when no drawable has that name, including when no tier matched.
        // The drawable then stays null and the icon is hidden.
        final int identifier = res.getIdentifier(rankedVillageIcon, "drawable", this.appResources.packageName);
        final Drawable drawable = (identifier <= 0) ? null : res.getDrawable(identifier);
        final ImageView imageView = holder.iconView;
        if (drawable == null) {
            // INVISIBLE, unlike GONE, keeps the icon's space in the row layout.
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        }
        // Both listeners capture this binding's position and result. They are replaced on every
        // rebind, so a recycled holder never reports an older item.
        holder.infoButton.setOnClickListener(v -> this.localizer.onItemClick(position, result));
        holder.rootView.setOnClickListener(v -> this.localizer.onItemClick(position, result));
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public final class SearchViewHolder extends ViewHolderBase {
        public final ImageView iconView;
        public final ImageView infoButton;
        public final AppCompatTextView nameLabel;
        public final AppCompatTextView pointsLabel;

        public SearchViewHolder(final View view) {
            super(view);
            this.iconView = view.findViewById(R.id.ivVillageIcon);
            this.infoButton = view.findViewById(R.id.ivVillageInfo);
            this.nameLabel = view.findViewById(R.id.tvVillageInfoLabel);
            this.pointsLabel = view.findViewById(R.id.tvVillagePointsLabel);
        }
    }
}
