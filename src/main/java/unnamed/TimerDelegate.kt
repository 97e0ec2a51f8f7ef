package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The last row (ChangeNameItem) and any row of an unknown kind: an empty line.
 */
class TimerDelegate : ItemDelegate<Any> {
    var host: VillageHeadquartersFragment? = null
    var translations: TranslationManager? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderBase(TextView(parent.context))

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).text = ""
    }
}
