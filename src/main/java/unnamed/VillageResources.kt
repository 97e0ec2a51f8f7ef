package unnamed

/** The current village's resources from the page's game data (village{wood, stone, iron, pop, pop_max, storage_max}). */
data class VillageResources(
    val wood: Int,
    val stone: Int,
    val population: Int,
    val maxPopulation: Int,
    val iron: Int,
    val storageMax: Int
)
