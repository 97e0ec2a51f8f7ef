package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.game.model.PremiumOffers

/**
 * The game server's premium calls of the account screen: the offers (premium_offers), buying a
 * feature with premium points (premium_redeem) and switching a feature's automatic extension
 * (premium_auto). The server decides whether the player has the points; an `error` in its reply
 * is thrown with its text.
 */
class AccountDispatcher(val api: AppContext) {

    suspend fun getPremiumOffers(sessionId: String): PremiumOffers {
        val request = MailRequest.create(listOf(sessionId))
        return api.mailApi.getPremiumOffers(request.body, request.hash, GameApp.instance.sessionToken)
    }

    suspend fun buyPremium(sessionId: String, productId: String): Any? {
        val request = MailRequest.create(listOf(sessionId, productId))
        return checked(api.mailApi.redeemPremium(request.body, request.hash, GameApp.instance.sessionToken))
    }

    suspend fun setPremiumExtend(sessionId: String, offerId: String, extend: Boolean): Any? {
        val request = MailRequest.create(listOf(sessionId, offerId, extend))
        return checked(api.mailApi.setPremiumAuto(request.body, request.hash, GameApp.instance.sessionToken))
    }

    private fun checked(reply: Any?): Any? {
        val error = (reply as? Map<*, *>)?.get("error")
        if (error != null) {
            throw Exception(error.toString())
        }
        return reply
    }
}
