/*
 * Each pull on the list calls the headquarters fragment's reloadData with an empty string and
 * true.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh on the headquarters list.
 */
class HqRefreshListener(private val fragment: VillageHeadquartersFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.reloadData("", true)
    }
}
