package unnamed

import android.view.View

/**
 * The premium discount button of a construction option: the premium construct prompt.
 */
class DiscountClickListener(
    private val adapter: HqConstructAdapter,
    private val holder: HqConstructAdapter.HqConstructViewHolder,
    private val buildingId: String,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.scope.onItemClicked(position, NavCommand.PremiumConstructCommand(buildingId))
    }
}
