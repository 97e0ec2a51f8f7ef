/*
 * Reacts to LiveData updates for one of two fragments, chosen by kind. Kind 0 sets the mail bottom
 * bar's group label and refetches all mails on every update. Any other kind drives the map search
 * screen: it shows the progress view only while loading. On success it appends or replaces adapter
 * items and toggles between the list and the empty view. On error it shows the error text and
 * clears the adapter. Because the target is cast according to kind, a kind that does not match the
 * fragment fails with ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import air.com.soldelin.common.response.map.search.MapSearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Observer for the mail list's group label ({@code kind} 0) and for map search results (any other kind).
 **/
public final class ResultObserver implements Observer {
    /**
     * Picks the branch in onChanged and sets what target must be: an AllMailsFragment for 0, and a
     * MapSearchFragment for any other value.
     */
    public final int kind;
    public final Fragment target;

    public ResultObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0:
                AllMailsFragment fragment = (AllMailsFragment) this.target;
                String title = (String) object;
                // A null or empty label falls back to the translated text for Inbox.
                if (title != null && title.length() != 0) {
                    fragment.binding.layoutAllMailsBottomBar.tvMailGroup.setText(title);
                } else {
                    fragment.binding.layoutAllMailsBottomBar.tvMailGroup.setText(fragment.getTranslations().translate("Inbox"));
                }
                // Runs after every label change, including the fallback, so each update reloads
                // the mail list.
                fragment.getPlayerModel().fetchAllMails();
                return;
            default:
                MapSearchFragment mapSearchFragment = (MapSearchFragment) this.target;
                MapSearchViewModel.SearchState state = (MapSearchViewModel.SearchState) object;

                MapSearchBinding binding = mapSearchFragment.binding;
                View view = binding.progress.root;
                Resource<MapSearchResult> result = state.result;
                // LOADING shows the progress view; every other status hides it before the branches
                // below run.
                view.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);

                Resource.Status status = result.getStatus();
                switch (status) {
                    case SUCCESS: {
                        MapSearchResult data = result.getData();
                        // A missing result or a missing items list becomes an empty list, so the
                        // adapter never receives null.
                        List list = data != null ? data.items : null;
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // With loadMore set, the page is appended to both items and allItems.
                        // Otherwise setItems replaces the contents, so a fresh search with zero
                        // hits empties the list.
                        boolean loadMore = data != null && data.loadMore;
                        if (loadMore) {
                            ViewTypeAdapter adaper = mapSearchFragment.mapSearchAdapter;
                            if (adaper == null) {
                                // This is the Kotlin lateinit check: an adapter that has not been
                                // set yet throws with the property name.
                                Intrinsics.throwUninitializedPropertyAccessException("mapSearchAdapter");
                                throw null;
                            }
                            adaper.items.addAll(list);
                            adaper.allItems.addAll(list);
                        } else {
                            ViewTypeAdapter adapter2 = mapSearchFragment.mapSearchAdapter;
                            if (adapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapSearchAdapter");
                                throw null;
                            }
                            adapter2.setItems(list);
                        }

                        ViewTypeAdapter adapter = mapSearchFragment.mapSearchAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapSearchAdapter");
                            throw null;
                        }
                        // The empty state is judged from the adapter's items after the update, so
                        // an appended empty page keeps earlier results visible.
                        if (adapter.items == null || adapter.items.isEmpty()) {
                            MapSearchBinding binding2 = mapSearchFragment.binding;
                            binding2.emptyList.setVisibility(View.VISIBLE);
                            MapSearchBinding binding3 = mapSearchFragment.binding;
                            // INVISIBLE, unlike GONE, keeps the list's layout space.
                            binding3.recyclerView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        MapSearchBinding binding2 = mapSearchFragment.binding;
                        binding2.emptyList.setVisibility(View.INVISIBLE);
                        MapSearchBinding binding3 = mapSearchFragment.binding;
                        binding3.recyclerView.setVisibility(View.VISIBLE);
                        return;
                    }
                    case ERROR: {
                        MapSearchBinding binding2 = mapSearchFragment.binding;
                        binding2.emptyList.setVisibility(View.VISIBLE);
                        MapSearchBinding binding3 = mapSearchFragment.binding;
                        // The error text appears in the empty-list view and the adapter is
                        // cleared, but the recycler view's visibility is left as it was.
                        binding3.emptyList.setText(result.getError());
                        ViewTypeAdapter adapter3 = mapSearchFragment.mapSearchAdapter;
                        if (adapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapSearchAdapter");
                            throw null;
                        }
                        adapter3.setItems(Collections.emptyList());
                        return;
                    }
                    // LOADING and any other status change only the progress view set above.
                    default:

                }
        }
    }
}
