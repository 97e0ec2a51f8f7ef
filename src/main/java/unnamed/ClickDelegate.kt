/*
 * Builds each row in code: a LinearLayout holding a TextView and a Button, found later by the
 * platform ids text1 and button1. On bind the row is filled from an OptionGroup, and its button
 * sends a downgrade command for the group's id to the headquarters screen.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A demolish row (OptionGroup of main_downgrades): the building with its level and the button that
 * tears it down by one level.
 */
class ClickDelegate(
    private val host: VillageHeadquartersFragment,
    private val appStorage: AppStorage
) : ItemDelegate<Any> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.addView(TextView(parent.context).apply { id = android.R.id.text1 })
        row.addView(Button(parent.context).apply { id = android.R.id.button1 })
        return ViewHolderBase(row)
    }

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val group = item as OptionGroup
        val translations = host.translationsManager
        // In the translated template, %@ becomes the name and %d the level, each empty when null.
        // For example, name Farm and level 5 give "Farm (level 5)" when the translation keeps that
        // form.
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text =
            translations.translate("%@ (level %d)").replace("%@", group.name.orEmpty()).replace("%d", group.level.orEmpty())
        holder.itemView.findViewById<Button>(android.R.id.button1)!!.apply {
            text = translations.translate("Demolish")
            // The command carries the position given at bind time.
            setOnClickListener { host.onItemClicked(position, NavCommand.DowngradeCommand(group.id.orEmpty())) }
        }
    }
}
