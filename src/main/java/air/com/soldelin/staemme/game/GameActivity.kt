/*
 * Hosts the game after login. It takes the account from the intent or saved state, sets the server
 * URL, session id, locale and payments, and builds a bottom-tab navigation in which the root
 * NavHostFragment switches tabs through KeepStateNavigator. Game actions from the village view
 * model, push intents and CRM messages end in onGameAction or openGameUrl. These move the root
 * controller to a tab and then drive that tab's nested fragment, or put a page into the fullscreen
 * container over the game. Village, quests and mail view models supply badge counts, tab enabling
 * and banner notifications, and banners are shown one at a time from a queue. Screen-changing
 * calls are ignored below STARTED, and teardown guards against an activity that finished before
 * injection.
 */
package air.com.soldelin.staemme.game

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.auth.activity.AuthActivity
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.databinding.ActivityGameBinding
import air.com.soldelin.staemme.game.GameCallbacks.GameAction
import air.com.soldelin.staemme.game.account.AccountFragment
import air.com.soldelin.staemme.game.account.AccountNavFragment
import air.com.soldelin.staemme.game.crm.CrmViewModel
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment
import air.com.soldelin.staemme.game.map.MapNavFragment
import air.com.soldelin.staemme.game.quests.QuestsViewModel
import air.com.soldelin.staemme.game.reports.ReportsNavFragment
import air.com.soldelin.staemme.game.account.AboutWebFragment
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment
import air.com.soldelin.staemme.game.village.GameVM
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel
import air.com.soldelin.staemme.splash.SplashActivity
import air.com.soldelin.staemme.utils.Resource

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldelin.core.frontend.payment.PaymentService
import com.soldelin.core.frontend.payment.data.PaymentConfig

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import unnamed.AccountRepository
import unnamed.AppStorage
import unnamed.RecruitmentRepository
import unnamed.GameServerUrlProvider
import unnamed.GameSession
import unnamed.GameSessionEvents
import unnamed.InAppNotifications
import unnamed.KeepStateNavigator
import unnamed.MailVM
import unnamed.NativeVillageFragment
import unnamed.NavigatorFactory
import unnamed.NotificationCounts
import unnamed.Preferences
import unnamed.PushNavAction
import unnamed.QuestProgressListener
import unnamed.SessionInterceptor
import unnamed.TranslationManager

/**
 * Implements GameCallbacks so fragments and view models can ask it to open game URLs, custom tabs
 * or web pages, log out, or run a GameAction. As HasAndroidInjector it hands fragmentInjector to
 * fragments that inject themselves.
 */
class GameActivity : AppCompatActivity(), HasAndroidInjector, GameCallbacks {

    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var translationsManager: TranslationManager
    @Inject
    lateinit var baseUrlForGameServer: GameServerUrlProvider
    @Inject
    lateinit var vmFactory: NavigatorFactory
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Set in onCreate from the intent extras, or from the "account" entry that onSaveInstanceState
     * writes. handlePushIntent compares against it, and the quest-progress listener reads its
     * sids.
     */
    var account: Account? = null

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var paymentService: PaymentService
    @Inject
    lateinit var paymentConfig: PaymentConfig
    @Inject
    lateinit var appStorage: AppStorage

    /**
     * Created once the custom tabs service connects in onStart, and used by openCustomTab; it
     * stays null when no custom tabs provider is installed.
     */
    var customTabsSession: CustomTabsSession? = null
    /**
     * Kept so onStop can unbind the same connection that onStart bound.
     */
    var customTabsConnection: CustomTabsServiceConnection? = null
    /**
     * The URL to restore: the saved "game_url" when there is one, otherwise the world session's
     * login URL.
     */
    var gameUrl: String? = null
    var loaded = false
    lateinit var binding: ActivityGameBinding

    /**
     * All five view models are created lazily through the injected vmFactory. They are first
     * touched after injection in onCreate, or in callbacks that only run afterwards.
     */
    val webViewModel by viewModels<VillageWebViewModel> { vmFactory }
    var currentOrientation = 1
    val villageViewModel by viewModels<GameVM> { vmFactory }
    val crmViewModel by viewModels<CrmViewModel> { vmFactory }
    val questsViewModel by viewModels<QuestsViewModel> { vmFactory }
    val mailViewModel by viewModels<MailVM> { vmFactory }

    // Pending in-game notifications; the last element is the one currently shown
    private val notificationQueue = LinkedList<Pair<String, (WeakReference<GameActivity>) -> Unit>>()

    /**
     * Runs 3400 ms after a banner appears. It hides the banner, drops the shown entry from the
     * tail, and draws the next tail entry if one is waiting. removeCallbacks(this) cancels any
     * other pending post of this runnable, so an earlier post cannot hide the next banner early.
     */
    private val hideNotification: Runnable = object : Runnable {
        override fun run() {
            val queue = notificationQueue
            val notification = binding.notification
            notification.removeCallbacks(this)
            notification.visibility = View.GONE
            notification.setOnClickListener(null)
            queue.pollLast()
            val next = queue.peekLast() ?: return
            displayNotification(next.first, next.second)
        }
    }

    /**
     * push adds at the head and entries leave from the tail, so banners appear in arrival order. A
     * banner is drawn at once only when the queue was empty and the view hidden; otherwise the
     * entry waits for hideNotification. Example: A then B arrive. A is drawn and queued, and B
     * goes in front of it. When A's time ends, A is polled and B, now last, is drawn.
     */
    fun showNotification(text: String, onClick: (WeakReference<GameActivity>) -> Unit) {
        val queue = notificationQueue
        if (queue.isEmpty()) {
            if (binding.notification.visibility == View.GONE) {
                displayNotification(text, onClick)
            }
        }
        queue.push(text to onClick)
    }

    /**
     * Builds a PushNavAction from the extras "world_id", "ig" (JSON with "game_player_id"),
     * "screen" and the optional "village". A missing extra or unparsable JSON gives null, and
     * nothing happens.
     */
    fun handlePushIntent(intent: Intent) {
        val pushNavAction = runCatching {
            val worldId = intent.getStringExtra("world_id") ?: return@runCatching null
            val ig = intent.getStringExtra("ig") ?: return@runCatching null
            val playerId = JSONObject(ig).getString("game_player_id")
            val screen = intent.getStringExtra("screen") ?: return@runCatching null
            PushNavAction(worldId, playerId, screen, intent.getStringExtra("village")?.toIntOrNull())
        }.getOrNull()
        // Only a push for the logged-in player on the current world opens a screen. Example:
        // screen "place" and village "42" give <base>/game.php?screen=place&village=42, and a
        // non-numeric village is left out of the URL.
        if (pushNavAction != null
            && account?.masterSession?.playerId == pushNavAction.playerId
            && account?.worldSession?.world?.serverName == pushNavAction.worldId
        ) {
            val serverLink = baseUrlForGameServer.getBaseUrl()
            val village = pushNavAction.villageId
            openGameUrl(
                serverLink + "/game.php?screen=" + pushNavAction.screen +
                    (if (village != null) "&village=$village" else "")
            )
        }
    }

    /**
     * Receives the heartbeat's counters from the village state observer and from
     * onConfigurationChanged.
     */
    fun updateBadges(counters: NotificationCounts) {
        val bottomNavigation = binding.bottomNavigation
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val menuBadge = bottomNavigation.getOrCreateBadge(R.id.menu_nav)
        // On phones mails and reports are reached through the menu tab
        val menuCount = (if (!isTablet) counters.messages else 0) + counters.friendRequests +
            counters.tribeInvitations + counters.forumPosts + (if (!isTablet) counters.reports else 0)
        // A count of zero hides the badge but still writes the number, so a later positive count
        // only has to show it again.
        menuBadge.setVisible(menuCount > 0, false)
        menuBadge.number = menuCount
        if (isTablet) {
            val reportsBadge = bottomNavigation.getOrCreateBadge(R.id.reports_nav)
            reportsBadge.setVisible(counters.reports > 0, false)
            reportsBadge.number = counters.reports
            val mailBadge = bottomNavigation.getOrCreateBadge(R.id.mail_nav)
            mailBadge.setVisible(counters.messages > 0, false)
            mailBadge.number = counters.messages
        }
        val questsBadge = bottomNavigation.getOrCreateBadge(R.id.quests_nav)
        questsBadge.setVisible(counters.quests > 0, false)
        questsBadge.number = counters.quests
        // The quests tab is shown only while at least one quest is counted. It is invalidated only
        // when its visibility really changes, so repeated heartbeats cause no redraw.
        val questsVisible = counters.quests > 0
        if (bottomNavigation.menu.findItem(R.id.quests_nav).isVisible != questsVisible) {
            bottomNavigation.menu.findItem(R.id.quests_nav).isVisible = questsVisible
            bottomNavigation.invalidate()
        }
    }

    /**
     * Used when a tab is reselected and after some game actions. It finds the tab fragment that is
     * primary in the root host, takes that tab's first child, and pops the child's navigation back
     * to its graph's start destination.
     */
    fun popNestedNavigation() {
        val primary = binding.rootFragmentContainer.getFragment<Fragment>()
            .childFragmentManager.primaryNavigationFragment ?: return
        val child = primary.childFragmentManager.fragments.firstOrNull() ?: return
        val navController = NavHostFragment.findNavController(child)
        // Any exception from the lookup or the pop is discarded, and navigation is left as it was.
        runCatching {
            // findNavController climbs the parent fragments, so a tab without its own nested host
            // yields the root controller. That controller is left alone, which keeps the tab
            // switch itself from being popped.
            if (navController != binding.rootFragmentContainer.getFragment<NavHostFragment>().navController) {
                navController.popBackStack(navController.graph.startDestination, false)
            }
        }
    }

    /**
     * Shows the compose screen for userName over the whole game. It is not added to the back
     * stack, and a second call replaces the fragment held under the "write_mail" tag.
     */
    fun openWriteMail(userName: String) {
        val fragment: Fragment = WriteNewMailFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
        fragment.arguments = bundleOf("key_write_new_mail_user_name" to userName)
        transaction.replace(R.id.fullscreen_container, fragment, "write_mail")
        transaction.commit()
    }

    /**
     * Switches the root navigation to the game tab. With refresh set, the village data is
     * requested again as well.
     */
    fun showGame(refresh: Boolean) {
        binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
            .navigate(R.id.game_nav, null, null)
        if (refresh) {
            villageViewModel.fetchData()
        }
    }

    /**
     * Called from onCreate once the graph is set, and again after an orientation change. Each run
     * repeats the checking, enabling, titles, quests hiding and listeners.
     */
    fun setupBottomNavigation() {
        val bottomNavigation = binding.bottomNavigation
        val destination = binding.rootFragmentContainer.getFragment<NavHostFragment>().navController.currentDestination
        // Marks the tab of the current root destination as selected so the bar matches navigation
        // after a rebuild.
        if (destination != null && bottomNavigation != null) {
            bottomNavigation.menu?.findItem(destination.id)?.isChecked = true
        }
        // Without a loaded village only the game and account tabs are usable
        if (villageViewModel.stateLive.value?.currentVillage?.data == null) {
            bottomNavigation.menu.forEach { item ->
                if (item.itemId != R.id.game_nav && item.itemId != R.id.account_nav) {
                    item.isEnabled = false
                }
            }
        }
        // Tab clicks make no system click sound. Only the item views inside a
        // BottomNavigationMenuView are changed.
        for (child in bottomNavigation.children) {
            val menuView = child as? BottomNavigationMenuView
            if (menuView != null) {
                for (itemView in menuView.children) {
                    itemView.isSoundEffectsEnabled = false
                }
            }
        }
        // Titles come from the translation manager. Any item outside the seven known tabs keeps
        // the title from its menu resource.
        for (item in bottomNavigation.menu.children) {
            val itemId = item.itemId
            item.title = when (itemId) {
                R.id.menu_nav -> translationsManager.translate("Menu")
                R.id.game_nav -> translationsManager.translate("Game")
                R.id.map_nav -> translationsManager.translate("Map")
                R.id.mail_nav -> translationsManager.translate("Mails")
                R.id.reports_nav -> translationsManager.translate("Reports")
                R.id.quests_nav -> translationsManager.translate("Quests")
                R.id.account_nav -> translationsManager.translate("Account")
                else -> item.title
            }
        }
        // The quests tab starts hidden. updateBadges shows it once a heartbeat reports open
        // quests, which onConfigurationChanged triggers straight after this setup.
        bottomNavigation.menu.findItem(R.id.quests_nav).isVisible = false
        bottomNavigation.invalidate()
        // Selecting a tab navigates the root controller to the destination with the item's id and
        // always accepts the selection. Reselecting a tab resets its nested stack instead.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                .navigate(item.itemId, null, null)
            true
        }
        bottomNavigation.setOnNavigationItemReselectedListener { popNestedNavigation() }
    }

    /**
     * Reads the layout height before animating, so the banner grows from 0 to the height set in
     * the layout over 400 ms. The animation ends on that same height, so the next banner reads the
     * same target. The click handler gets only a WeakReference to this activity.
     */
    fun displayNotification(text: String, onClick: (WeakReference<GameActivity>) -> Unit) {
        val notification = binding.notification
        notification.visibility = View.VISIBLE
        val targetHeight = notification.layoutParams.height
        notification.text = text
        notification.setOnClickListener { onClick(WeakReference(this)) }
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.addUpdateListener { animation ->
            notification.layoutParams.height = animation.animatedValue as Int
            notification.requestLayout()
        }
        animator.duration = 400L
        animator.start()
        // The hide is timed from the start of display, so each banner is visible for 3400 ms,
        // including the 400 ms growth.
        notification.postDelayed(hideNotification, 3400L)
    }

    /**
     * Cookies are flushed first so the web view sees the current session cookies. Below STARTED
     * the call does nothing at all. Otherwise the village data is refreshed, DismissAction brings
     * the game tab forward through showGame(false), and only then is the URL handed to the web
     * view model.
     */
    override fun openGameUrl(url: String) {
        CookieManager.getInstance().flush()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            villageViewModel.fetchData()
            onGameAction(GameAction.DismissAction.instance)
            webViewModel.handleUrl(url)
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return fragmentInjector
    }

    // The screens' view models come from the injected factory, also where a fragment asks for the activity's default.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = vmFactory

    /**
     * Runs in lifecycleScope. The auth screen opens and this activity finishes only after
     * accountRepository.logout() has returned.
     */
    override fun logout() {
        lifecycleScope.launch {
            accountRepository.logout()
            startActivity(Intent(this@GameActivity, AuthActivity::class.java))
            finish()
        }
    }

    /**
     * Ignored below STARTED. Uses the session warmed up in onStart when there is one;
     * CustomTabsIntent.Builder also accepts a null session.
     */
    override fun openCustomTab(url: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            CookieManager.getInstance().flush()
            val error = runCatching {
                val builder = CustomTabsIntent.Builder(customTabsSession)
                builder.setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(this, R.color.game_bottom_bar_color))
                        .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.game_bottom_bar_color))
                        .build()
                )
                builder.setStartAnimations(this, R.anim.slide_in_up, R.anim.nothing)
                builder.setExitAnimations(this, R.anim.nothing, R.anim.slide_out_down)
                // The tab's toolbar uses the bottom bar colour, slides in and out vertically, and
                // has sharing turned off.
                builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                builder.build().launchUrl(this, Uri.parse(url))
            }.exceptionOrNull()
            if (error != null) {
                // Fall back to the in-app web view when no custom tab can be opened
                FirebaseCrashlytics.getInstance().recordException(error)
                val transaction = supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                val fragment: Fragment = AboutWebFragment()
                fragment.arguments = bundleOf("url" to url)
                transaction.replace(R.id.fullscreen_container, fragment, "web_fragment")
                transaction.commit()
                closeOnBack(fragment)
            }
        }
    }

    // Back (or the page's "Back") on a page shown over the game closes it.
    private fun closeOnBack(fragment: Fragment) = onBackPressedDispatcher.addCallback(fragment) {
        // The callback is bound to the fragment's lifecycle and is dropped when the fragment is
        // destroyed. The page is not put on the back stack, so this removal is what Back does
        // while it is open.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0).remove(fragment).commit()
    }

    /**
     * Opens the same page that the custom-tab fallback uses, directly in the fullscreen container
     * over the tabs, with the same Back handling. A second call replaces the page held under
     * "web_fragment".
     */
    override fun openWebFragment(url: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            CookieManager.getInstance().flush()
            val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
            val fragment: Fragment = AboutWebFragment()
            fragment.arguments = bundleOf("url" to url)
            transaction.replace(R.id.fullscreen_container, fragment, "web_fragment")
            transaction.commit()
            closeOnBack(fragment)
        }
    }

    /**
     * Reacts only to a real change of orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (currentOrientation != orientation) {
            currentOrientation = orientation
            // The binding may not exist yet, for example when the activity finished in onCreate.
            // When it exists, the bar is rebuilt, badges and quests visibility are restored from
            // the last heartbeat, and the bar is drawn above the content.
            if (::binding.isInitialized) {
                setupBottomNavigation()
                villageViewModel.stateLive.value?.heartbeat?.data?.heartbeat?.notificationCounts?.let { updateBadges(it) }
                binding.bottomNavigation.bringToFront()
            }
        }
    }

    /**
     * Order matters here. The account check comes before injection, and injection comes before the
     * server URL and storage are used. super.onCreate(null) runs only after the sid is stored, and
     * saved state is read by hand rather than passed to super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // An account in the intent wins over the one saved in the bundle.
        account = intent.extras?.getParcelable<Account>("account")
            ?: savedInstanceState?.getParcelable("account")
        // An intent account without a world session or world URL goes to the splash screen too,
        // before injection (onResume and onDestroy expect a finished activity to be uninjected).
        if (account == null || intent.extras?.getParcelable<Account>("account")?.let { it.worldSession?.world?.url == null } == true) {
            super.onCreate(null)
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        // Injection happens only after the account check, so every injected member below is
        // initialised.
        GameApp.instance.activityAndroidInjector.inject(this)

        // A fresh intent account sets the banned flag and the server base URL, and stores its
        // session id. The check above has already sent intent accounts without a world URL to the
        // splash screen.
        intent.extras?.getParcelable<Account>("account")?.let { newAccount ->
            val worldSession = newAccount.worldSession
            account = newAccount
            GameApp.instance.banned = worldSession?.ban ?: false
            val baseUrlProvider = baseUrlForGameServer
            if (worldSession == null) return
            val url = worldSession.world?.url ?: return
            baseUrlProvider.setBaseUrl(url)
            // Blocks the main thread until the sid is written, so it is in storage before the UI
            // and view models below start.
            runBlocking {
                appStorage.putValue(AppStorage.sidKey, worldSession.sid)
            }
        }

        // Passing null means the framework restores no fragments from the bundle, so the
        // navigation and fragment tree are built fresh on every create.
        super.onCreate(null)

        // Each GameSession Started event asks for pending purchases while the activity is alive;
        // the collection ends with lifecycleScope.
        GameSessionEvents.flow.filter { it is GameSession.Event.Started }
            .onEach { paymentService.requestPendingPurchases(true) }
            .launchIn(lifecycleScope)
        // initialize() runs before connect(). onDestroy disconnects only when the service reports
        // itself connected.
        paymentService.initialize()
        paymentService.connect(paymentConfig)

        window.statusBarColor = ContextCompat.getColor(this, R.color.game_bottom_bar_color)

        // Cached server time values are removed synchronously (commit = true) at start, and again
        // in onDestroy.
        preferences.sharedPreferences.edit(commit = true) {
            remove("server_delta_time")
            remove("server_timezone")
        }

        // The default Locale follows the world session's locale string.
        Locale.setDefault(Locale(account!!.worldSession!!.locale))

        // After a recreation, the saved game URL and translation language come back, with "en_EN"
        // when no language was saved.
        if (savedInstanceState != null) {
            savedInstanceState.getString("game_url")?.let { gameUrl = it }
            translationsManager.loadLocale(savedInstanceState.getString("language") ?: "en_EN")
        }

        if (gameUrl == null) {
            gameUrl = account!!.worldSession!!.loginUrl
        }

        window.decorView.systemUiVisibility = 1280
        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The main content is padded by the system bar insets, so it stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainContent) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Recording the orientation here lets onConfigurationChanged ignore configuration changes
        // that keep the same orientation.
        currentOrientation = resources.configuration.orientation
        val navController = binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
        val navigatorProvider = navController.navigatorProvider
        val childFragmentManager = binding.rootFragmentContainer.getFragment<Fragment>().childFragmentManager
        val hostController = NavHostFragment.findNavController(
            binding.rootFragmentContainer.getFragment<Fragment>()
        ) as NavHostController
        // KeepStateNavigator is added to the root controller's provider before setGraph. Setting
        // the graph creates its start destination, which needs the graph's navigators to be
        // registered.
        navigatorProvider.addNavigator(KeepStateNavigator(this, childFragmentManager, binding.rootFragmentContainer.id))
        navController.setGraph(R.xml.main_nav, null)
        // Runs after setGraph, so the controller already has a current destination to mark in the
        // bar.
        setupBottomNavigation()

        // Keeps the checked tab in step with navigation that does not come from the bar, such as
        // game actions.
        binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
            .addOnDestinationChangedListener { _, destination, _ ->
                binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
            }

        // Actions raised by the village view model go through onGameAction, with the same STARTED
        // guard as the other callers.
        villageViewModel.onGameAction = { action -> onGameAction(action) }
        questsViewModel.stateFlow.observe(this) { binding.bottomNavigation.invalidate() }
        // A quest notice is a banner; a completed quest may also ask a guest to register or a player to rate the app.
        questsViewModel.notifications.observe(this) { resource ->
            val notification = resource?.getIfNotReceived() ?: return@observe
            showNotification(notification.title, notification.action)
            if (notification.isRegistrationPrompt) {
                // The guest prompt is shown by the QuestsNavFragment among the root host's
                // children. If that tab has not been created, nothing is shown.
                binding.rootFragmentContainer.getFragment<Fragment>().childFragmentManager.fragments
                    .filterIsInstance<air.com.soldelin.staemme.game.quests.QuestsNavFragment>().firstOrNull()?.showGuestPrompt()
            }
            if (notification.isRatePrompt) {
                lifecycleScope.launch {
                    // When GameApp.loadState() gives no review info, the review flow is skipped.
                    val reviewInfo = GameApp.instance.loadState() ?: return@launch
                    ReviewManagerFactory.create(this@GameActivity).launchReviewFlow(this@GameActivity, reviewInfo)
                }
            }
        }
        // Each village state applies the heartbeat's counts to the badges, unlocks the tabs once a
        // current village exists, and checks the welcome banner once game data is there.
        villageViewModel.stateLive.observe(this) { state ->
            state?.heartbeat?.data?.heartbeat?.notificationCounts?.let { updateBadges(it) }
            // Once the current village is there, every tab is usable.
            if (state?.currentVillage?.data != null) binding.bottomNavigation.menu.forEach { it.isEnabled = true }
            if (state?.gameData?.data != null) {
                showWelcomeBannerOnce()
            }
        }
        // This global banner listener and the quest-progress listener below are cleared again in
        // onDestroy.
        InAppNotifications.listener = { text, onClick -> showNotification(text, onClick) }
        // A reply's quest_progress loads the quests again, so a quest that can now be completed is told.
        SessionInterceptor.questProgressListener = QuestProgressListener {
            // runOnUiThread moves the reload to the main thread, whichever thread calls the
            // listener. Quests are reloaded with the world sid and the player id.
            runOnUiThread { account?.let { questsViewModel.loadQuests(it.worldSession!!.sid, it.masterSession!!.playerId) } }
        }

        // The interstitial is requested first, and its result arrives through campaignState.
        crmViewModel.fetchInterstitial()
        crmViewModel.campaignState.observe(this) { message ->
            message?.getIfNotReceived()?.let { a ->
                when (a) {
                    is CrmViewModel.CrmAction.ShowCampaign -> if (supportFragmentManager.findFragmentByTag("campaign") == null)
                        air.com.soldelin.staemme.game.crm.CampaignDialogFragment().apply { arguments = bundleOf("campaign" to a.campaign) }
                            .show(supportFragmentManager, "campaign")
                    is CrmViewModel.CrmAction.ShowDialog -> AlertDialog.Builder(this).setTitle(a.title).setMessage(a.description)
                        .setPositiveButton(translationsManager.translate("OK")) { _, _ -> a.action(this) }.show()
                    is CrmViewModel.CrmAction.HandleAction -> a.action(this)
                }
            }
        }

        // Only on API 33 and above, where posting notifications needs a runtime grant, and only
        // while the permission is not granted.
        if (Build.VERSION.SDK_INT >= 33
            && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0
        ) {
            // When the system asks for a rationale, an explanation dialog comes first and the
            // request is made only on "Yes". Otherwise the request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(translationsManager.translate("Enable push notifications to receive in-game reports. The settings could be customized at the account tab."))
                    .setPositiveButton(translationsManager.translate("Yes")) { _, _ ->
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf("android.permission.POST_NOTIFICATIONS"),
                            1000
                        )
                    }
                    .setNegativeButton(translationsManager.translate("No"), null)
                    .show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 1000)
            }
        }

        // The launch intent is handled once the activity reaches STARTED, because openGameUrl
        // ignores calls made before that state.
        lifecycleScope.launchWhenStarted { handlePushIntent(intent) }
    }

    /**
     * Set before the runnable is posted, so later state emissions in this activity do not post the
     * banner a second time while it is pending.
     */
    private var welcomePosted = false

    /**
     * After a registration ("just_registered") the welcome banner opens once the game data is in,
     * unless it was seen ("welcome") or is already open. ActionRunnable(0) marks it seen and shows it.
     */
    private fun showWelcomeBannerOnce() {
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
        if (!welcomePosted && !prefs.contains("welcome")
            && supportFragmentManager.findFragmentByTag("welcome_banner") == null
            && prefs.getBoolean("just_registered", false)
        ) {
            welcomePosted = true
            binding.root.post(unnamed.ActionRunnable(0, this))
        }
    }

    /**
     * A finish in onCreate can happen before injection, and reading a lateinit field then throws.
     * runCatching absorbs that during clean-up, and isInitialized guards the payment disconnect.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            preferences.sharedPreferences.edit(commit = true) {
                remove("server_delta_time")
                remove("server_timezone")
            }
            InAppNotifications.listener = null
            SessionInterceptor.questProgressListener = null
        }
        if (::paymentService.isInitialized && paymentService.isConnected) {
            paymentService.disconnect()
        }
    }

    /**
     * A push that arrives while this activity already exists is routed the same way as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handlePushIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Every return to the foreground requests the village data again.
     */
    override fun onResume() {
        super.onResume()
        // An activity that finished in onCreate (no account) was never injected.
        if (isFinishing) return
        villageViewModel.fetchData()
    }

    /**
     * super is not called, so only the language, URL and account written here are saved, which
     * matches the null that onCreate passes to super.onCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        CookieManager.getInstance().flush()
        outState.putString("language", translationsManager.locale)
        // Once game data is loaded, the saved URL is <base>/game.php?screen=overview&native.
        // Otherwise the web view's current URL is saved. With no URL either, the method returns
        // having saved only the language, and onCreate then depends on the intent's account.
        val url = if ((webViewModel.gameData.value as Resource<*>?)?.data != null) {
            baseUrlForGameServer.getBaseUrl() + "/game.php?screen=overview&native"
        } else {
            webViewModel.state.currentUrl ?: return
        }
        outState.putString("game_url", url)
        outState.putParcelable("account", account)
    }

    /**
     * Binds to the default custom tabs provider for as long as the activity is started. Without a
     * provider, nothing is bound and openCustomTab runs without a session.
     */
    override fun onStart() {
        super.onStart()
        val packageName = CustomTabsClient.getPackageName(this, null) ?: return
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // A new session and a warmup are prepared, so the first custom tab opens faster.
                customTabsSession = client.newSession(null)
                client.warmup(0L)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        customTabsConnection = connection
        // A failure to bind is ignored, and customTabsConnection is still set so onStop can try to
        // unbind it.
        runCatching {
            CustomTabsClient.bindCustomTabsService(this, packageName, connection)
        }
    }

    /**
     * Unbinds the connection from onStart, ignoring errors, and clears it so the next onStart
     * binds afresh.
     */
    override fun onStop() {
        super.onStop()
        runCatching {
            customTabsConnection?.let { connection ->
                unbindService(connection)
            }
        }
        customTabsConnection = null
    }

    /**
     * The common entry for game actions from the village view model, openGameUrl and callbacks.
     * Below STARTED every action is dropped. Most branches first navigate the root controller to a
     * tab and then act on the fragment found for it.
     */
    override fun onGameAction(action: GameAction) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        when (action) {
            is GameAction.DismissAction -> showGame(false)
            is GameAction.MapAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.map_nav, null, null)
                // Without a point, the map tab is opened with no centring. The map is centred only
                // when the map tab is the primary fragment.
                val point = action.point ?: return
                val mapFragment = binding.rootFragmentContainer.getFragment<Fragment>()
                    .childFragmentManager.primaryNavigationFragment as? MapNavFragment ?: return
                mapFragment.mapPresenter?.centerOn(point.x.toFloat(), point.y.toFloat())
            }
            is GameAction.CloseAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.quests_nav, null, null)
                popNestedNavigation()
            }
            is GameAction.RefreshAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.account_nav, null, null)
                popNestedNavigation()
            }
            is GameAction.ReportsAction -> {
                val report = action.report
                val mode = action.mode
                // Tablets have a reports tab, so the report or mode is opened inside it. Phones
                // switch to the menu tab and lay the reports screen over it in the fullscreen
                // container.
                if (resources.getBoolean(R.bool.is_tablet)) {
                    binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                        .navigate(R.id.reports_nav, null, null)
                    if (report != null) {
                        (binding.rootFragmentContainer.getFragment<Fragment>()
                            .childFragmentManager.primaryNavigationFragment as? ReportsNavFragment)
                            ?.openReport(report)
                    }
                    if (mode != null) {
                        (binding.rootFragmentContainer.getFragment<Fragment>()
                            .childFragmentManager.primaryNavigationFragment as? ReportsNavFragment)
                            ?.openReportByKey(mode)
                    }
                } else {
                    binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                        .navigate(R.id.menu_nav, null, null)
                    val transaction = supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                    transaction.replace(R.id.fullscreen_container, ReportsNavFragment(), "reports")
                    // commitNow makes the fragment findable by its "reports" tag on the next
                    // lines, so the report can be opened in the same call.
                    transaction.commitNow()
                    if (report != null) {
                        (supportFragmentManager.findFragmentByTag("reports") as? ReportsNavFragment)
                            ?.openReport(report)
                    }
                    if (mode != null) {
                        (supportFragmentManager.findFragmentByTag("reports") as? ReportsNavFragment)
                            ?.openReportByKey(mode)
                    }
                }
            }
            is GameAction.NewMailAction -> openWriteMail(action.player)
            // The web view routes screen=barracks to ResetAction and screen=stable to ClearSelectionAction.
            is GameAction.ResetAction -> {
                // The recruitment actions below each open the game tab and then a native
                // recruitment screen for one building type; AllTrainAction also passes its own
                // type.
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.game_nav, null, null)
                villageViewModel.openNativeScreen(NativeVillageFragment.ScreenArgs.RecruitmentArgs(RecruitmentRepository.BuildingType.BARRACKS))
            }
            is GameAction.ClearSelectionAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.game_nav, null, null)
                villageViewModel.openNativeScreen(NativeVillageFragment.ScreenArgs.RecruitmentArgs(RecruitmentRepository.BuildingType.STABLE))
            }
            is GameAction.CancelAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.game_nav, null, null)
                villageViewModel.openNativeScreen(NativeVillageFragment.ScreenArgs.RecruitmentArgs(RecruitmentRepository.BuildingType.GARAGE))
            }
            is GameAction.AllTrainAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.game_nav, null, null)
                villageViewModel.openNativeScreen(NativeVillageFragment.ScreenArgs.RecruitmentArgs(RecruitmentRepository.BuildingType.ALL, action.type))
            }
            // screen=main: the headquarters
            is GameAction.OpenInboxAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.game_nav, null, null)
                villageViewModel.openNativeScreen(NativeVillageFragment.ScreenArgs.OverviewArgs.INSTANCE)
            }
            is GameAction.ShowOverviewAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.account_nav, null, null)
                popNestedNavigation()
                // The tab navigator commits at once, so the account tab is the root host's primary child now.
                val nested = binding.rootFragmentContainer.getFragment<NavHostFragment>()
                    .childFragmentManager.primaryNavigationFragment
                (nested as? AccountNavFragment)?.showStore()
            }
            is GameAction.BackAction -> {
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.account_nav, null, null)
                popNestedNavigation()
            }
            // screen=mail&mode=in: the mail inbox
            is GameAction.OpenOutboxAction -> {
                if (resources.getBoolean(R.bool.is_tablet)) {
                    binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                        .navigate(R.id.mail_nav, null, null)
                    (binding.rootFragmentContainer.getFragment<Fragment>()
                        .childFragmentManager.primaryNavigationFragment as? MailNavFragment)
                        ?.showMailStart()
                } else {
                    // Clearing the selected mail before showing the screen makes the mail view
                    // open at its start rather than on a previously selected mail.
                    mailViewModel.publishState(mailViewModel.state.copy(selectedMail = null))
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                    transaction.replace(R.id.fullscreen_container, MailNavFragment(), "MailNavFragment")
                    transaction.commitNow()
                    (supportFragmentManager.findFragmentByTag("MailNavFragment") as? MailNavFragment)
                        ?.showMailStart()
                }
            }
            is GameAction.ConfirmAction -> {
                // Opens the register dialog of the account tab: the tab's nested stack is popped
                // to its start, and AccountFragment is looked up there.
                binding.rootFragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.account_nav, null, null)
                val accountNavFragment = binding.rootFragmentContainer.getFragment<Fragment>()
                    .childFragmentManager.primaryNavigationFragment as? AccountNavFragment ?: return
                val child = accountNavFragment.childFragmentManager.fragments.firstOrNull() ?: return
                runCatching {
                    NavHostFragment.findNavController(child).popBackStack(
                        NavHostFragment.findNavController(child).graph.startDestination, false
                    )
                    // The pop is carried out at once, so the start AccountFragment exists before
                    // it is looked up; failures in this chain are discarded.
                    child.childFragmentManager.executePendingTransactions()
                    (child.childFragmentManager.fragments.firstOrNull() as? AccountFragment)?.openRegisterDialog()
                }
            }
        }
    }

    // fragment 1.3.6's FragmentContainerView has no getFragment(): the fragment it holds, found by the view's id
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> FragmentContainerView.getFragment(): F = supportFragmentManager.findFragmentById(id) as F

    companion object {
        const val INITIAL_STATE = 0
    }
}
