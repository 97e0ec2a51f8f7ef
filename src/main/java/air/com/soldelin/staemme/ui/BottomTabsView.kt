package air.com.soldelin.staemme.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView

/**
 * GameActivity's bottom tabs: the bar takes up to seven tabs (a tablet's menu, with mail and reports), where the
 * library's bar stops at five; the menu resource decides how many show.
 */
class BottomTabsView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    override fun getMaxItemCount() = 7

    // The library's tab row measures its tabs into an array of its five; seven tabs need seven places.
    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView =
        super.createNavigationBarMenuView(context).also { view ->
            BottomNavigationMenuView::class.java.getDeclaredField("tempChildWidths").apply { isAccessible = true }.set(view, IntArray(7))
        }
}
