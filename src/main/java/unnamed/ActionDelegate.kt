/*
 * Builds the rename row in code, a LinearLayout with an EditText and a Button under platform ids,
 * and on bind wires the button to send the trimmed text to the host fragment.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The rename row ("change_name_view"): the new village name and its button.
 */
class ActionDelegate : ItemDelegate<Any> {
    var analyticsTracker: AppInfo? = null
    var host: VillageHeadquartersFragment? = null
    var translations: TranslationManager? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.addView(EditText(parent.context).apply { id = android.R.id.edit })
        row.addView(Button(parent.context).apply { id = android.R.id.button1 })
        return ViewHolderBase(row)
    }

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val input = holder.itemView.findViewById<EditText>(android.R.id.edit)!!
        holder.itemView.findViewById<Button>(android.R.id.button1)!!.apply {
            text = translations?.translate("Change")
            setOnClickListener {
                val name = input.text.toString().trim()
                // Blank or whitespace-only input is dropped; for example "  Keep " is sent as
                // "Keep" with the row's position. A null host skips the call, and null
                // translations leave the button text null.
                if (name.isNotEmpty()) host?.onItemClicked(position, NavCommand.RenameCommand(name))
            }
        }
    }
}
