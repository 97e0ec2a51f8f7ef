package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The bottom tabs' navigator: a tab's fragment is hidden (and paused) when another tab opens and shown again when
 * its tab comes back, so each tab keeps its state and views. Each tab opened enters the back stack; Back shows the
 * tab before. Destinations use it as <keep_state_fragment> in the main_nav graph.
 */
@Navigator.Name("keep_state_fragment")
class KeepStateNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    // The tags of the tabs opened, in the order of the controller's back stack.
    private val opened = ArrayDeque<String>()

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        // The tab shown already stays as it is.
        if (manager.primaryNavigationFragment?.tag == tag) return null
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
        }
        show(fragment, tag)
        opened.addLast(tag)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (opened.size < 2) return false
        opened.removeLast()
        show(manager.findFragmentByTag(opened.last())!!, opened.last())
        return true
    }

    private fun show(fragment: Fragment, tag: String) {
        val transaction = manager.beginTransaction()
        val current = manager.primaryNavigationFragment
        if (current != null) {
            transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED)
        }
        if (fragment.isAdded) {
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(containerId, fragment, tag)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
    }
}
