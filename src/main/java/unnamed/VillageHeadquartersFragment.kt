/*
 * Shows the headquarters screen as a fragment: a swipe-refresh root wrapping a recycler list.
 * onCreate injects dependencies before any other callback uses them, and onCreateView builds the
 * binding. onViewCreated then creates a MixedItemAdapter whose delegates all point back at this
 * fragment, and wires the touch helper, scroll listener and observers. onDestroyView undoes that
 * wiring, cancels the adapter's timers and drops every delegate, so the binding and adapter exist
 * only between these two callbacks. Reloads run HqReloadBlock in the HQ view model's scope, and
 * the companion functions format and show premium dialogs.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.GameCallbacks
import air.com.soldelin.staemme.game.village.GameVM
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

class VillageHeadquartersFragment : Fragment(), NativeVillageFragment.ScreenHost, HeadquartersActionHandler {
	var dataRepository: NavigatorFactory? = null
	var adapter: MixedItemAdapter? = null
	lateinit var translationsManager: TranslationManager
	private var scrollListener: VillageScrollListener? = null
	var itemTouchHelper: ItemTouchHelper? = null
	/**
	 * Saved in onSaveInstanceState and read back in onViewStateRestored.
	 */
	private var didUsePremium: Boolean = false
	private var lastRefreshTime: Long = 0
	var navigator: GameServerUrlProvider? = null
	var actionRouter: GameCallbacks? = null
	var gameState: GameCallbacks? = null
	lateinit var appStorage: AppStorage

	/**
	 * dataRepository is the factory for this view model, so it must be set before the first
	 * access, or the !! throws.
	 */
	override val viewModel: HqViewModel by viewModels { dataRepository!! }
	val villageViewModel: GameVM by activityViewModels()
	private val webViewModel: VillageWebViewModel by activityViewModels()
	private val premiumViewModel: EventViewModel by activityViewModels()

	var binding: WelcomeViewBinding? = null
	var pendingTitle: String = ""

	/**
	 * A blank currentVillageId means no village is known yet, so the call does nothing. Otherwise
	 * the block runs in viewModelScope, which lives as long as the view model rather than the
	 * view.
	 */
	fun reloadData(hint: String, quietly: Boolean) {
		val hqViewModel = viewModel
		val reload = webViewModel::reload
		// Nothing to load until the view model knows its village
		if (hqViewModel.state.currentVillageId.isBlank()) return
		hqViewModel.viewModelScope.launch(block = HqReloadBlock(hqViewModel, hint, quietly, reload, null))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		AndroidSupportInjection.inject(this)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned view to its
		// container itself.
		val view = inflater.inflate(R.layout.fragment_hq, container, false)
		val viewProgressInclude = view.findViewById<View?>(R.id.progress_include)
		// The binding is built only when both required children exist; a missing one raises
		// NullPointerException naming its resource. The root must be a SwipeRefreshLayout, or the
		// cast throws.
		binding = if (viewProgressInclude != null) {
			val viewProgressBinding = viewProgressInclude as FrameLayout
			val progressHolder = ProgressViewHolder(viewProgressBinding)
			val rclHeadquarters = view.findViewById<RecyclerView?>(R.id.rclHeadquarters)
			if (rclHeadquarters != null) {
				WelcomeViewBinding(
					view as SwipeRefreshLayout, view,
					progressHolder, rclHeadquarters
				)
			} else {
				val id = R.id.rclHeadquarters
				val resourceName = view.resources.getResourceName(id)
				throw NullPointerException("Missing required view with ID: $resourceName")
			}
		} else {
			val id = R.id.progress_include
			val resourceName = view.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}
		return view
	}

	override fun onDestroyView() {
		// Listeners are removed before the adapter is cleared, while binding is still non-null.
		if (scrollListener != null) (binding!!.actionTwo as RecyclerView).removeOnScrollListener(
			scrollListener!!
		)
		(binding!!.actionTwo as RecyclerView).adapter = null
		val currentAdapter = adapter
		if (currentAdapter != null) {
			// Stop running timers and drop all delegates
			val factories = currentAdapter.viewFactories!!
			val buildQueueDelegate = factories.buildQueueDelegate!!
			// Cancelling the timers stops further ticks into a view that is being destroyed.
			val timer = buildQueueDelegate.refreshTimer
			if (timer != null) {
				timer.cancel()
				buildQueueDelegate.refreshTimer = null
			}
			val screenHostHolder = factories.screenHostHolder!!
			val countdown = screenHostHolder.countdown
			if (countdown != null) {
				countdown.cancel()
				screenHostHolder.countdown = null
			}
			// Each delegate holds this fragment as host, so nulling them drops those references.
			factories.contextDelegate = null
			factories.progressDelegate = null
			factories.buildQueueDelegate = null
			factories.constructDelegate = null
			factories.actionDelegate = null
			factories.clickDelegate = null
			factories.optionDelegate = null
			factories.screenHostHolder = null
			factories.timerDelegate = null
		}
		adapter = null
		if (scrollListener != null) (binding!!.actionTwo as RecyclerView).removeOnScrollListener(
			scrollListener!!
		)
		scrollListener = null
		// Passing null detaches the helper from the recycler.
		if (itemTouchHelper != null) itemTouchHelper!!.attachToRecyclerView(null)
		itemTouchHelper = null
		// binding is cleared before super, so any later binding!! access in this fragment throws.
		binding = null
		super.onDestroyView()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putBoolean("didUsePremium", didUsePremium)
	}

	// NativeVillageFragment asks for the title right after its (not yet executed) add, before onCreate injects.
	override fun getTitle(): String = GameApp.instance.translationsManager.translate("Village Headquarters")

	companion object {
		@JvmStatic
		suspend fun showInsufficientPremiumPrompt(fragment: VillageHeadquartersFragment, requiredPoints: Int) {
			val currentPoints = fragment.appStorage.getTypedValue(AppStorage.premiumPointsKey) ?: return
			val title = fragment.translationsManager.translate("Insufficient premium points")
			val template =
				fragment.translationsManager.translate("Your account currently has %d premium points, but %d are required for this action.")
			val message =
				template.replaceFirst("%d", currentPoints).replace("%d", requiredPoints.toString() + "")
			// Nothing is shown when the fragment has no activity.
			fragment.activity?.let {
				DialogUtils.showAlertWithExtraButton(
					it,
					title,
					message,
					PurchaseMoreClickListener(0, fragment),
					fragment.translationsManager.translate("Purchase more"),
					fragment.translationsManager.translate("Cancel")
				)
			}
		}

		@JvmStatic
		suspend fun showPremiumConstructPrompt(
			fragment: VillageHeadquartersFragment,
			building: String,
			premiumCost: Int
		) {
			// Returns without a dialog when no discount is stored.
			val discount = fragment.appStorage.getTypedValue(AppStorage.premiumChangeKey) ?: return
			val discountPercent = discount.toInt()
			val title = fragment.translationsManager.translate("Premium Points required")
			val template =
				fragment.translationsManager.translate("Would you like to pay %d Premium Points to construct this building %d%% cheaper?")
			val withCost = template.replaceFirst("%d", premiumCost.toString())
			// With this template, cost 30 and discount 20 give "…pay 30 Premium Points to
			// construct this building 20% cheaper?" Replacing "%d%" consumes one of the two
			// percent signs, leaving a single "%".
			val message = withCost.replace("%d%", discountPercent.toString() + "")
			fragment.activity?.let {
				DialogUtils.showAlertWithExtraButton(
					it,
					title, message, ConstructPremiumClickListener(
						fragment,
						building
					),
					fragment.translationsManager.translate("Okay"),
					fragment.translationsManager.translate("Abort")
				)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Observing with viewLifecycleOwner removes the observer when the view is destroyed, not
		// when the fragment is.
		premiumViewModel.events
			.observe(viewLifecycleOwner, MailRecipientCallback(1, this))
		(binding!!.actionTwo as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
		val gameViewModel = villageViewModel
		adapter = MixedItemAdapter().apply {
			actionHandler = this@VillageHeadquartersFragment
			viewFactories = AdapterDelegates().also { factories ->
				factories.contextDelegate = ContextDelegate().apply {
					host = this@VillageHeadquartersFragment
					translations = GameApp.instance.translationsManager
				}
				factories.progressDelegate = ProgressDelegate().apply {
					host = this@VillageHeadquartersFragment
					translations = GameApp.instance.translationsManager
				}
				factories.buildQueueDelegate = BuildQueueAdapter(
					this@VillageHeadquartersFragment,
					this@VillageHeadquartersFragment,
					this@VillageHeadquartersFragment,
					appStorage
				)
				// The construct delegate reads the activity-scoped game state, which outlives this
				// fragment.
				factories.constructDelegate = HqConstructAdapter(this@VillageHeadquartersFragment, gameViewModel.stateLive, appStorage)
				factories.actionDelegate = ActionDelegate().apply {
					analyticsTracker = GameApp.instance.resourcesManager
					host = this@VillageHeadquartersFragment
					translations = GameApp.instance.translationsManager
				}
				factories.clickDelegate = ClickDelegate(this@VillageHeadquartersFragment, appStorage)
				factories.optionDelegate = OptionDelegate().apply {
					translations = GameApp.instance.translationsManager
				}
				factories.screenHostHolder = ScreenHostHolder().apply {
					host = this@VillageHeadquartersFragment
				}
				factories.timerDelegate = TimerDelegate().apply {
					host = this@VillageHeadquartersFragment
					translations = GameApp.instance.translationsManager
				}
			}

		}
		(binding!!.actionTwo as RecyclerView).run {
			adapter = this@VillageHeadquartersFragment.adapter
		}

		// The touch callback works directly on the adapter's items.
		val itemTouchHelper2 = ItemTouchCallback(adapter!!)
		itemTouchHelper = ItemTouchHelper(itemTouchHelper2)
		itemTouchHelper!!.attachToRecyclerView(binding!!.actionTwo as RecyclerView)
		// Kept in a field so onDestroyView can remove the same instance.
		scrollListener = VillageScrollListener(this)
		(binding!!.actionTwo as RecyclerView).addOnScrollListener(scrollListener!!)
		viewModel.stateFlow
			.observe(viewLifecycleOwner, HqStateObserver(this))
		(binding!!.actionOne as SwipeRefreshLayout).setOnRefreshListener(HqRefreshListener(this))
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		if (savedInstanceState == null) return
		// get returns null when the key is absent, so the flag keeps its current value unless it
		// was saved.
		if (savedInstanceState.get("didUsePremium") == null) return
		val o = savedInstanceState.get("didUsePremium")
		didUsePremium = o as Boolean
	}

	/**
	 * All items are marked with selection state true and swipe refresh is disabled. If the adapter
	 * has no item list, the method returns before refresh is disabled.
	 */
	override fun onReset() {
		val currentAdapter = adapter
		if (currentAdapter != null) {
			val items = currentAdapter.items ?: return
			currentAdapter.setSelectionState(items, true)
		}
		binding!!.actionOne.isEnabled = false
	}

	/**
	 * Reverses onReset: selection state false and swipe refresh enabled again, with the same early
	 * return when there are no items.
	 */
	override fun onCloseRequested() {
		val currentAdapter = adapter
		if (currentAdapter != null) {
			val items = currentAdapter.items ?: return
			currentAdapter.setSelectionState(items, false)
		}
		binding!!.actionOne.isEnabled = true
	}

	override fun onItemClicked(position: Int, item: Any?) {
		// An item that is not a NavCommand makes this cast throw.
		val command = item as NavCommand?
		if (command == null || !isAdded || view == null) return
		// The view check must come first, because viewLifecycleOwner throws when there is no view.
		// The block is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch(block = ItemClickBlock(command, this, null))
	}
}
