package unnamed

/** What a tapped push asks GameActivity to open: a game screen (and village) for one player on one world. */
data class PushNavAction(val worldId: String, val playerId: String, val screen: String, val villageId: Int?)
