package air.com.soldelin.common.response.map.search;

import java.util.List;

import unnamed.ListItem;

/**
 * The map search's result: as the reply of m/g/map_search, items holds its MapSearchItem rows; as
 * what the search screen shows, items holds the list rows (Village, Coordinates, LoadMore, all
 * MapSearchResults) and loadMore says whether they follow the rows already shown.
 */
public class MapSearchResult implements ListItem {
    public List items;
    public boolean loadMore;

    public MapSearchResult(List items) {
        this.items = items;
    }

    public MapSearchResult(List items, boolean loadMore) {
        this.items = items;
        this.loadMore = loadMore;
    }

    /** View type 1: village rows; 2: the other rows. */
    @Override
    public int getViewType() {
        return 2;
    }

    /** A found village: its name and (x|y), points, and owner ("0": barbarian). */
    public static final class Village extends MapSearchResult {
        public final String id;
        public final String name;
        public final String x;
        public final String y;
        public final String points;
        public final String playerId;

        public Village(String id, String name, String x, String y, String points, String playerId) {
            super(null);
            this.id = id;
            this.name = name;
            this.x = x;
            this.y = y;
            this.points = points;
            this.playerId = playerId;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /** The query read as coordinates x|y: moves the map there. */
    public static final class Coordinates extends MapSearchResult {
        public final String x;
        public final String y;

        public Coordinates(String x, String y) {
            super(null);
            this.x = x;
            this.y = y;
        }
    }

    /** The last row of a full page: loads the next page. */
    public static final class LoadMore extends MapSearchResult {
        public LoadMore() {
            super(null);
        }
    }
}
