package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Section title rows ("Building queue", "Construction options", "Village name"), translated. The options' title
 * carries the button that changes the queue shown between construction and demolition (ChangeQueueCommand).
 */
class ProgressDelegate : ItemDelegate<Any> {
    var translations: TranslationManager? = null
    var host: VillageHeadquartersFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.addView(TextView(parent.context).apply { id = android.R.id.text1 })
        row.addView(Button(parent.context).apply { id = android.R.id.button1 })
        return ViewHolderBase(row)
    }

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = translations?.translate(item as String) ?: item as String
        val demolition = host?.viewModel?.state?.isDemolish ?: false
        holder.itemView.findViewById<Button>(android.R.id.button1)!!.apply {
            visibility = if (item == "Construction options" && host != null) View.VISIBLE else View.GONE
            text = translations?.translate(if (demolition) "Construct" else "Demolish")
            // The queue asked for, as its orders' level_text: "1" construction, "0" demolition.
            setOnClickListener { host?.onItemClicked(position, NavCommand.ChangeQueueCommand(if (demolition) "1" else "0")) }
        }
    }
}
