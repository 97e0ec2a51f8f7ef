/*
 * Makes one plain TextView per row and fills it with the translated label, a colon, the holder's
 * value and a percent sign.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The construction-time reduction row (StringHolder with the percentage).
 */
class OptionDelegate : ItemDelegate<Any> {
    var translations: TranslationManager? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderBase(TextView(parent.context))

    /**
     * item must be a StringHolder or the cast throws. With no translations set the label is empty,
     * so a value of 10 gives ": 10%".
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).text =
            (translations?.translate("Construction time reduction") ?: "") + ": " + (item as StringHolder).value + "%"
    }
}
