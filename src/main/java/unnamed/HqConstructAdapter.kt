/*
 * Binds construction-option rows on the headquarters screen. Creating a holder inflates the row
 * layout and looks up its views once. Binding fills the icon, label and divider right away, then
 * launches a coroutine that fills the rest of the row. Each holder has an observer on the
 * adapter's shared state and two Jobs. Both binding and recycling first remove that observer and
 * cancel those jobs, so a reused holder drops everything left from its previous item.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.village.GameVM
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HqConstructAdapter(
    val scope: VillageHeadquartersFragment,
    buildingFlow: MutableLiveData<GameVM.State>,
    private val viewModel: AppStorage,
) : ItemDelegate<Any> {

    /**
     * Inside the adapter the state is held only as read-only LiveData, so rows can observe it but
     * not change it.
     */
    private val buildingFlow: LiveData<GameVM.State> = buildingFlow

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as HqConstructViewHolder).apply {
            // observeForever is not tied to a lifecycle, so without this removal a recycled holder
            // would keep receiving state updates.
            buildingFlow.removeObserver(observer)
            resourceJob?.cancel()
            updateJob?.cancel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HqConstructViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hq_construct, parent, false)
        )
    }

    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder) {
        (data as ConstructionOption).also { item ->
            (holder as HqConstructViewHolder).apply {
                holder.item = item
                // Detach the observer and cancel the jobs of any earlier binding before
                // re-attaching, so updates meant for the old item stop.
                buildingFlow.removeObserver(observer)
                resourceJob?.cancel()
                updateJob?.cancel()
                buildingFlow.observeForever(observer)

                buildIcon.apply {
                    // TextUtils.isEmpty is true for both null and "". A missing icon uses
                    // INVISIBLE, which keeps the icon's space and so keeps the row alignment.
                    if (!TextUtils.isEmpty(item.icon)) {
                        setImageDrawable(resourcesManager.getDrawable(item.icon))
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                    setOnClickListener(MultiClickListener(this@HqConstructAdapter, item, holder, position))
                }
                labelView.apply {
                    val label = item.name
                    // The level is a string and toInt throws if it is not numeric. For example,
                    // name "Barracks" with level "3" fills %@ and %d in the translated template,
                    // while level "0" shows the name alone.
                    text = if (!TextUtils.isEmpty(item.level) && item.level.toInt() > 0)
                        strings.translate("%@ (level %d)")
                            .replace("%@", label)
                            .replace("%d", item.level)
                    else
                        label
                }
                dividerView.visibility = when (item.showDivider) {
                    true -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                // The remaining fields are filled asynchronously. The Job is kept so the next bind
                // or recycle can cancel it.
                updateJob = coroutineScope.launch {
                    BuildingViewHolderFillDataCoroutine(this@HqConstructAdapter, this@apply, position, item)()
                }
            }
        }
    }

    private val resourcesManager = GameApp.instance.resourcesManager
    internal val strings = GameApp.instance.translationsManager

    inner class HqConstructViewHolder(view: View) : ViewHolderBase(view) {
        val outer: HqConstructAdapter get() = this@HqConstructAdapter
        var item: ConstructionOption? = null
        val buildIcon: ImageView = view.findViewById(R.id.buildIcon)!!
        val timeIcon: ImageView = view.findViewById(R.id.ivTime)!!
        val labelView: TextView = view.findViewById(R.id.tvLabel)!!
        val woodView: TextView = view.findViewById(R.id.tvWood)!!
        val clayView: TextView = view.findViewById(R.id.tvClay)!!
        val ironView: TextView = view.findViewById(R.id.tvIron)!!
        val popView: TextView = view.findViewById(R.id.tvPop)!!
        val timeView: TextView = view.findViewById(R.id.tvTime)!!
        val errorView: TextView = view.findViewById(R.id.tvError)!!
        val requireView: TextView = view.findViewById(R.id.tvRequire)!!
        val upgradeView: TextView = view.findViewById(R.id.tvUpgrade)!!
        val discountView: TextView = view.findViewById(R.id.tvDiscount)!!
        val fullBuildingView: TextView = view.findViewById(R.id.tvFullBuildingLabel)!!
        val dividerView: View = view.findViewById(R.id.viewDivider)!!
        val resourceGroup: Group = view.findViewById(R.id.groupResources)!!
        /**
         * This observer is registered on the adapter's state during each bind and removed again on
         * rebind or recycle.
         */
        val observer = UiUpdateHandler(0, this)

        /**
         * These jobs are held only so that binding and recycling can cancel them.
         */
        var resourceJob: Job? = null
        var updateJob: Job? = null

        // The discount button is only shown when the stored premium flag is 1 and the item allows a discount.
        suspend fun updateDiscount(position: Int, item: ConstructionOption) {

            val viewModel = viewModel
            val premiumBcrKey = AppStorage.premiumBcrKey
            // A missing stored value counts as 0, which keeps the discount button hidden.
            val viewModelTypedValue = viewModel.getTypedValue(premiumBcrKey)
            var premiumValue: Int
            if (viewModelTypedValue == null) {
                premiumValue = 0
            } else {
                premiumValue = viewModelTypedValue
            }

            // All four conditions must hold. For example, premium 1 with canApplyDiscount false
            // still hides the button.
            if (item.canBuild && premiumValue == 1 && item.hasDiscount && item.canApplyDiscount) {
                this.discountView.visibility = View.VISIBLE
                var discountId = item.buildingId
                // A null buildingId is passed to the click listener as an empty string.
                if (discountId == null) {
                    discountId = ""
                }

                this.discountView.setOnClickListener(
                    DiscountClickListener(
                        this@HqConstructAdapter,
                        this,
                        discountId,
                        position
                    )
                )
            } else {
                // GONE also removes the button's space from the layout.
                this.discountView.visibility = View.GONE
                var discountId = item.buildingId
                if (discountId == null) {
                    discountId = ""
                }

                // The listener is attached even while the button is hidden, so it always refers to
                // the current position and item.
                this.discountView.setOnClickListener(
                    DiscountClickListener(
                        this@HqConstructAdapter,
                        this,
                        discountId,
                        position
                    )
                )
            }

        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
