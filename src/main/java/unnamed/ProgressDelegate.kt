package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Section title rows ("Building queue", "Construction options", "Village name"), translated.
 */
class ProgressDelegate : ItemDelegate<Any> {
    var translations: TranslationManager? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderBase(TextView(parent.context))

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).text = translations?.translate(item as String) ?: item as String
    }
}
