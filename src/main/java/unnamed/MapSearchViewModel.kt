package unnamed

import air.com.soldelin.common.response.map.search.MapSearchResult
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The map search: the last query, the page offset ("0", "50", ...) and the search state the screen
 * shows.
 */
class MapSearchViewModel(@JvmField val repository: MapRepository) : ViewModel() {
    @JvmField
    var lastQuery: String? = null

    @JvmField
    var offset: String = "0"

    @JvmField
    val results = MutableLiveData<SearchState>()

    data class SearchState(@JvmField val result: Resource<MapSearchResult>)
}
