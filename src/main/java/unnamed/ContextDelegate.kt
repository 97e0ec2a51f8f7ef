/*
 * Header row delegate that builds a bare TextView for each row. On bind it gives the row the
 * translated "Village Headquarters" title and a tap that asks the host fragment to open the
 * headquarters game page.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The headquarters header row (MainHeaderItem); a tap opens the building's game page.
 */
class ContextDelegate : ItemDelegate<Any> {
    var host: VillageHeadquartersFragment? = null
    var translations: TranslationManager? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderBase(TextView(parent.context))

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).apply {
            text = translations?.translate("Village Headquarters")
            // While host is null the tap does nothing, and a null translations leaves the text
            // empty.
            setOnClickListener { host?.onItemClicked(position, NavCommand.OpenUrlCommand("/game.php?screen=main")) }
        }
    }
}
