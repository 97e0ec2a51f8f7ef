/*
 * Holds one mutable slot per row delegate and maps a MixedItemAdapter view type to its slot, so
 * the adapter asks here for the delegate of each view type.
 */
package unnamed

/**
 * The headquarters list's row delegates, one per view type of MixedItemAdapter. The fragment fills
 * them in onViewCreated and nulls them in onDestroyView.
 */
class AdapterDelegates {
    var contextDelegate: ContextDelegate? = null
    var progressDelegate: ProgressDelegate? = null
    var buildQueueDelegate: BuildQueueAdapter? = null
    var constructDelegate: HqConstructAdapter? = null
    var actionDelegate: ActionDelegate? = null
    var clickDelegate: ClickDelegate? = null
    var optionDelegate: OptionDelegate? = null
    var screenHostHolder: ScreenHostHolder? = null
    var timerDelegate: TimerDelegate? = null

    @Suppress("UNCHECKED_CAST")
    fun getFactory(viewType: Int): ItemDelegate<Any> = when (viewType) {
        MixedItemAdapter.TYPE_HEADER -> contextDelegate
        MixedItemAdapter.TYPE_TITLE -> progressDelegate
        // The queue adapter is cast to ItemDelegate<Any> without a check, hence the suppressed
        // warning.
        MixedItemAdapter.TYPE_QUEUE -> buildQueueDelegate as ItemDelegate<Any>?
        MixedItemAdapter.TYPE_OPTION -> constructDelegate
        MixedItemAdapter.TYPE_RENAME -> actionDelegate
        MixedItemAdapter.TYPE_DEMOLISH -> clickDelegate
        MixedItemAdapter.TYPE_PERCENTAGE -> optionDelegate
        MixedItemAdapter.TYPE_SEPARATOR -> screenHostHolder
        else -> timerDelegate
    }!!
}
