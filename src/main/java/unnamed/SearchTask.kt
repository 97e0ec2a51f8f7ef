package unnamed

import air.com.soldelin.common.response.map.search.MapSearchItem
import air.com.soldelin.common.response.map.search.MapSearchResult
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val COORDINATES = Regex("""^\s*(\d{1,3})\s*\|\s*(\d{1,3})\s*$""")

/**
 * Searches the map for [query] from the view model's offset. A first page starts with a
 * coordinates row when the query reads as x|y; a full page (50 rows) ends with a load-more row.
 * [loadMore] says whether the rows follow the ones already shown.
 */
suspend fun MapSearchViewModel.search(query: String, loadMore: Boolean) {
    results.value = MapSearchViewModel.SearchState(Resource.loading())
    try {
        val rows = withContext(Dispatchers.IO) { repository.searchMap(query, offset) }
        val items = ArrayList<MapSearchResult>()
        if (!loadMore) {
            COORDINATES.find(query)?.let { items.add(MapSearchResult.Coordinates(it.groupValues[1], it.groupValues[2])) }
        }
        rows.mapTo(items) { MapSearchResult.Village(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth) }
        if (rows.size >= 50) {
            items.add(MapSearchResult.LoadMore())
        }
        results.value = MapSearchViewModel.SearchState(Resource.success(MapSearchResult(items, loadMore)))
    } catch (e: Exception) {
        results.value = MapSearchViewModel.SearchState(Resource.error(ErrorResolver.resolve(e)))
    }
}

/** The rows of a m/g/map_search reply. */
internal fun MapSearchResult?.rows(): List<MapSearchItem> = this?.items?.filterIsInstance<MapSearchItem>() ?: emptyList()
