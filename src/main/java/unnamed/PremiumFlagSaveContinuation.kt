package unnamed

/**
 * Each call overwrites the stored flag.
 */
internal suspend fun GameDataRepository.savePremiumFlag(village: VillageState) {
    dataStore.putValue(AppStorage.premiumAccountKey, village.premiumAccount)
}
