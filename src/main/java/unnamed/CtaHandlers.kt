package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.game.GameCallbacks
import air.com.soldelin.staemme.game.crm.RewardData

/*
 * The call-to-action handlers of an accepted CRM campaign (CrmViewModel.createAction): each one
 * takes the game activity and opens the place the campaign points to. "friend_invite" is the
 * referral link (ReferralLinkHandler).
 */

private fun GameActivity.openGamePage(query: String) {
    openGameUrl(GameApp.instance.baseUrlForGameServer.baseUrl + "/game.php?" + query)
}

/** "inventory": the inventory page (kind 0 = no item pre-selected). */
class InventoryHandler(private val kind: Int) : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openGamePage("screen=inventory")
}

/** "casual_transfer": the premium points transfer page. */
class CasualTransferHandler : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openGamePage("screen=premium&mode=transfer")
}

/** "push_notifications": the push notification settings page. */
class PushNotificationsHandler : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openGamePage("screen=settings&mode=push")
}

/** "uri": the campaign's own link, in a custom tab. */
class UriHandler(private val cta: RewardData.Cta) : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openCustomTab(cta.value)
}

/** "cashShop": the store for premium points (account tab + store). */
class CashShopHandler : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance)
}

/** "premium_exchange": the premium exchange page. */
class PremiumExchangeHandler : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openGamePage("screen=market&mode=exchange")
}

/** "itemShop": the item shop page. */
class ItemShopHandler : (GameActivity) -> Unit {
    override fun invoke(activity: GameActivity) = activity.openGamePage("screen=inventory&mode=shop")
}
