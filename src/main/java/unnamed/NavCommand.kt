package unnamed

import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant

/**
 * What a headquarters row asks the screen to do (VillageHeadquartersFragment.onItemClicked, carried
 * out by ItemClickBlock).
 */
sealed class NavCommand {
    /** Open a building's native screen by name (barracks, stable, garage). */
    class OpenScreenCommand(val screen: String) : NavCommand()

    /** Open a game page of the building. */
    class OpenUrlCommand(val url: String) : NavCommand()

    /** Construct or upgrade a building. */
    class UpgradeCommand(val buildingId: String) : NavCommand()

    /** Construct a building cheaper for premium points. */
    class PremiumConstructCommand(val buildingId: String) : NavCommand()

    /** Tear a building down by one level. */
    class DowngradeCommand(val buildingId: String) : NavCommand()

    /** Cancel a queued order. */
    class CancelCommand(val orderId: String) : NavCommand()

    /** Use an instant-build feature on a queued order. */
    class InstantCommand(val orderId: String, val instant: BaseBuildInstant) : NavCommand()

    /** Move a queued order. */
    class ReorderCommand(val fromId: String, val toId: String) : NavCommand()

    /** Switch the queue between construction and demolition; level is the queue's level_text ("1" construction, "0" demolition). */
    class ChangeQueueCommand(val level: String) : NavCommand()

    /** Rename the village. */
    class RenameCommand(val name: String) : NavCommand()
}
