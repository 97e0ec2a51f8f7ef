package unnamed

import air.com.soldelin.staemme.game.crm.CampaignDialogFragment
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the campaign's picture in the campaign dialog (in the dialog view's lifecycle scope) and
 * hides the progress indicator; from then on the dialog counts as showing a campaign, so closing it
 * ignores the campaign on the server.
 */
class CampaignImageLoader(
    private val fragment: CampaignDialogFragment,
    private val imageUrl: String,
    private val campaignId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        (binding.image as SimpleDraweeView).setImageURI(imageUrl)
        binding.progress.visibility = View.GONE
        fragment.hasCampaign = true
    }
}
