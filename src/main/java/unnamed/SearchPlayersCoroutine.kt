package unnamed

import air.com.soldelin.staemme.GameApp

class SearchPlayersCoroutine(private val repository: ViewState, private val query: ReportsUseCaseKt.MailRequest) {


        /**
         * A response without a result becomes ApiException2 with its error; one lacking both
         * result and error fails on the !! instead.
         */
        suspend operator fun invoke(): PlayerSearchResponse {
            repository.apiHolder.mapApi().searchPlayers(
                    query.type,
                    query.value,
                    GameApp.getInstance().sessionToken
            ).let { playerSearchResponse ->
                return if (playerSearchResponse.result != null) {
                    playerSearchResponse
                } else {
                    throw ApiException2(playerSearchResponse.error!!)
                }
            }
        }

}
