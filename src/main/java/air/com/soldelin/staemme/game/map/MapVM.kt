package air.com.soldelin.staemme.game.map

/** The map's view model under the name the Kotlin files use (one class: MapNavViewModel). */
typealias MapVM = MapNavViewModel
