package unnamed

import android.content.DialogInterface

/**
 * "Okay" of the premium construct prompt: the building is ordered.
 */
class ConstructPremiumClickListener(
    private val fragment: VillageHeadquartersFragment,
    private val building: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onItemClicked(-1, NavCommand.UpgradeCommand(building))
    }
}
