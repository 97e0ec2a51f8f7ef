package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.VillageWebViewModel as GameDataRepository

/**
 * Each call overwrites the stored flag.
 */
internal suspend fun GameDataRepository.savePremiumFlag(village: VillageState) {
    dataStore.putValue(AppStorage.premiumAccountKey, village.premiumAccount)
}

/** The save as a coroutine block (GameDataValueCallback launches it): stores the page's premium flag. */
internal fun PremiumFlagSaveContinuation(repository: GameDataRepository, state: VillageState): suspend CoroutineScope.() -> Unit =
    { repository.savePremiumFlag(state) }
