package unnamed

import android.content.DialogInterface

/**
 * "Purchase more" of the insufficient premium points prompt: the premium page opens.
 */
class PurchaseMoreClickListener(
    private val kind: Int,
    private val fragment: VillageHeadquartersFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.gameState?.openGameUrl("/game.php?screen=premium&mode=premium")
    }
}
