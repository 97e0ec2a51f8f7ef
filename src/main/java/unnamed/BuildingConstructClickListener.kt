package unnamed

import android.view.View

/**
 * "Construct" / "Upgrade to level n" of a construction option.
 */
class BuildingConstructClickListener(
    private val adapter: HqConstructAdapter,
    private val item: ConstructionOption,
    private val position: Int,
    private val buildingId: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.scope.onItemClicked(position, NavCommand.UpgradeCommand(buildingId))
    }
}
