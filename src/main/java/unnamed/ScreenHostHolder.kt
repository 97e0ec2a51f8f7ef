package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job

/**
 * The separator row below the building queue; [countdown] is the screen's running refresh job,
 * stopped when the list is replaced or the view goes.
 */
class ScreenHostHolder : ItemDelegate<Any> {
    var host: VillageHeadquartersFragment? = null
    var countdown: Job? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderBase(View(parent.context).apply { minimumHeight = 2 })

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
    }
}
