package unnamed

/**
 * The headquarters screen as its list sees it: the view model, and the row actions.
 */
interface HeadquartersActionHandler {
    val viewModel: HqViewModel

    fun onItemClicked(position: Int, item: Any?)
}
