package unnamed

import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant
import android.view.View

/**
 * The instant-build button of a queued order; the shown instant rides in the button's tag.
 */
class ButtonClickListener(
    private val holder: BuildQueueAdapter.BuildQueueViewHolder,
    private val adapter: BuildQueueAdapter,
    private val commands: Array<NavCommand?>,
    private val buttonText: String,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val instant = holder.discountView.tag as? BaseBuildInstant
        val command = commands[0] ?: instant?.let { NavCommand.InstantCommand(buttonText, it) } ?: return
        adapter.constructionCosts.onItemClicked(position, command)
    }
}
