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
import androidx.recyclerview.widget.RecyclerView

class HqConstructAdapter(
    private val scope: VillageHeadquartersFragment,
    buildingFlow: MutableTimerRegistry<GameVM.VillageState>,
    private val viewModel: AppStorage,
) : ItemDelegate {

    private val buildingFlow: TimerRegistry<GameVM.VillageState> = buildingFlow

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as HqConstructViewHolder).apply {
            // A recycled holder must stop observing and cancel its jobs so nothing writes into it
            // while it sits in the pool.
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
                // The holder is reused across items, so the old observer and jobs are dropped
                // before re-adding; otherwise stale updates land on the new item.
                buildingFlow.removeObserver(observer)
                resourceJob?.cancel()
                updateJob?.cancel()
                buildingFlow.addObserver(observer)

                buildIcon.apply {
                    if (!TextUtils.isEmpty(item.iconKey())) {
                        setImageDrawable(resourcesManager.drawableFor(item.iconKey()))
                        visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the icon's space so the row layout does not shift.
                        visibility = View.INVISIBLE
                    }
                    setOnClickListener(MultiClickListener(this@HqConstructAdapter, item, holder, position))
                }
                labelView.apply {
                    val label = item.name()
                    // The level suffix is shown only for a non-empty level above zero; toInt
                    // throws on a non-numeric level.
                    text = if (!TextUtils.isEmpty(item.level()) && item.level().toInt() > 0)
                        // With name "Farm" and level "3", a pattern keeping both placeholders
                        // gives "Farm (level 3)".
                        strings.translate("%@ (level %d)")
                            .replace("%@", label)
                            .replace("%d", item.level())
                    else
                        label
                }
                dividerView.visibility = when (data.showDivider) {
                    true -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                // The job is kept so a rebind or recycle can cancel it.
                updateJob = viewScope().launch {
                    updateDiscount(position, item)
                }
            }
        }
    }

    /**
     * These are set when the adapter is constructed, before any bind uses them.
     */
    private val resourcesManager = GameApp.getInstance().resourcesManager
    private val strings = GameApp.getInstance().getTranslationsManager()

    inner class HqConstructViewHolder(view: View) : ViewHolderBase(view) {
        var item: ConstructionOption? = null
        val buildIcon: ImageView = view.findViewById(R.id.buildIcon)
        val timeIcon: ImageView = view.findViewById(R.id.ivTime)
        val labelView: TextView = view.findViewById(R.id.tvLabel)
        val woodView: TextView = view.findViewById(R.id.tvWood)
        val clayView: TextView = view.findViewById(R.id.tvClay)
        val ironView: TextView = view.findViewById(R.id.tvIron)
        val popView: TextView = view.findViewById(R.id.tvPop)
        val timeView: TextView = view.findViewById(R.id.tvTime)
        val errorView: TextView = view.findViewById(R.id.tvError)
        val requireView: TextView = view.findViewById(R.id.tvRequire)
        val upgradeView: TextView = view.findViewById(R.id.tvUpgrade)
        val discountView: TextView = view.findViewById(R.id.tvDiscount)
        val fullBuildingView: TextView = view.findViewById(R.id.tvFullBuildingLabel)
        val dividerView: View = view.findViewById(R.id.viewDivider)
        val resourceGroup: Group = view.findViewById(R.id.groupResources)
        // One observer instance per holder, so the same object can be removed and re-added on
        // every bind.
        val observer = UiUpdateHandler(0, this)

        var resourceJob: CoroutineJob? = null
        var updateJob: CoroutineJob? = null

        // The discount button is only shown when the stored premium flag is 1 and the item allows a discount.
        suspend fun updateDiscount(position: Int, item: ConstructionOption) {

            val viewModel = viewModel
            val premiumBcrKey = AppStorage.premiumBcrKey
            val viewModelTypedValue = viewModel.getTypedValue(premiumBcrKey)
            var premiumValue: Int
            // A missing stored premium value counts as 0, which hides the discount button.
            if (viewModelTypedValue == null) {
                premiumValue = 0
            } else {
                premiumValue = viewModelTypedValue
            }

            if (item.isBuildable && premiumValue == 1 && item.hasDiscount && item.canApplyDiscount) {
                this.discountView.visibility = View.VISIBLE
                var discountId = item.discountId
                // A null discount id is passed on as an empty string.
                if (discountId == null) {
                    discountId = ""
                }

                this.discountView.setOnClickListener(
                    QuestsFetchContinuationCoroutine(
                        this@HqConstructAdapter,
                        this,
                        discountId,
                        position
                    )
                )
            } else {
                // GONE frees the space, unlike INVISIBLE; the click handler is still attached.
                this.discountView.visibility = View.GONE
                var discountId = item.discountId
                if (discountId == null) {
                    discountId = ""
                }

                this.discountView.setOnClickListener(
                    QuestsFetchContinuationCoroutine(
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
