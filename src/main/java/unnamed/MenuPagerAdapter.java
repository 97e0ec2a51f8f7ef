/*
 * Feeds the menu pager from a list of ready-made page fragments: each position gets the stored
 * instance, and that instance's identity hash is its item id, so after the list is replaced,
 * refresh lets FragmentStateAdapter drop the old pages and add the new ones.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of the menu grid in the menu's ViewPager2, one MenuPageFragment each.
 */
public final class MenuPagerAdapter extends FragmentStateAdapter {
    public ArrayList<MenuPageFragment> pages = new ArrayList<>();

    public MenuPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        return this.pages.get(position);
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(this.pages.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Has to agree with getItemId: FragmentStateAdapter asks it whether a kept fragment's id
        // is still present and removes the fragment when it is not.
        for (MenuPageFragment page : this.pages) {
            if (System.identityHashCode(page) == itemId) {
                return true;
            }
        }
        return false;
    }

    /** Shows the current pages after they were replaced. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
