/*
 * Sends a signed player search and returns the response only when it has a result; otherwise its
 * error is thrown as ApiException2.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

class SearchPlayersCoroutine(private val repository: MapRepository, private val query: MailRequest) {


        suspend operator fun invoke(): PlayerSearchResponse {
            repository.appContext.mailApi.searchPlayers(
                    query.body,
                    query.hash,
                    GameApp.instance.sessionToken
            ).let { playerSearchResponse ->
                return if (playerSearchResponse.result != null) {
                    playerSearchResponse
                } else {
                    // If the error is also null, the !! throws a NullPointerException instead.
                    throw ApiException2(playerSearchResponse.error!!)
                }
            }
        }

}
