/*
 * Routes a state value to one of four fragments, chosen by the variant fixed at construction.
 * Variant 0 shows forgot-password request progress, results and errors, 1 hands a game status to
 * the village fragment, 2 forwards loaded or failed map sectors to the map presenter, and 3
 * refreshes menu notification badges and page items. Each variant must be paired with the matching
 * fragment and value types, because both are cast unchecked and a mismatch throws
 * ClassCastException. Any other variant does nothing.
 */
package unnamed;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class FragmentStateObserver implements ResultListener {
    public final int variant;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentStateObserver(int variant, androidx.fragment.app.Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // The variant selects which fragment's state this observer renders.
    @Override // unnamed.ResultListener
    public final void onResult(Object obj) {
        int variant = this.variant;
        androidx.fragment.app.Fragment baseFragment2 = this.fragment;
        // Starts at 8 (View.GONE) and becomes 0 (View.VISIBLE) only while the resource is loading.
        int visibility = 8;
        int isQueued = 0;
        switch (variant) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) baseFragment2;
                ResourceStateViewModel.State state = (ResourceStateViewModel.State) obj;
                ForgotPasswordBinding forgotPasswordBinding = forgotPasswordFragment.binding;
                // getClass() dereferences the binding, so a null binding fails with
                // NullPointerException before any view is touched.
                forgotPasswordBinding.getClass();
                View progressBar = forgotPasswordBinding.loadingLayer.root;
                Resource.Status status = state.resource.getStatus();
                Resource.Status status2 = Resource.Status.LOADING;
                if (status == status2) {
                    visibility = 0;
                }
                progressBar.setVisibility(visibility);
                // On success the returned data is used as a translation key, and its translation
                // is shown in a modal alert with a translated title and button.
                if (state.resource.getStatus() == Resource.Status.SUCCESS) {
                    Activity activity = forgotPasswordFragment.getActivity();
                    String title = forgotPasswordFragment.getTranslation().translate("Warning");
                    TranslationManager translation = forgotPasswordFragment.getTranslation();
                    String alertMessage = state.resource.getData();
                    // Null data falls back to the empty string, so translate and the alert always
                    // receive a non-null message.
                    if (alertMessage == null) {
                        alertMessage = "";
                    }
                    DialogUtils.showAlertFromContext(activity, title, translation.translate(alertMessage), forgotPasswordFragment.getTranslation().translate("Okay"));
                    return;
                } else if (state.resource.getStatus() != Resource.Status.ERROR) {
                    return;
                } else {
                    ForgotPasswordBinding forgotPasswordBinding2 = forgotPasswordFragment.binding;
                    forgotPasswordBinding2.getClass();
                    View view = forgotPasswordBinding2.rootView;
                    // Unlike the success path, the error text is shown as returned, without
                    // translation.
                    String snackbarText = state.resource.getData();
                    if (snackbarText == null) {
                        snackbarText = "";
                    }
                    // Shows a short snackbar (duration -1) with the error text under the first CoordinatorLayout (or
                    // content frame) above the root view; without one, make throws IllegalArgumentException.
                    Snackbar.make(view, snackbarText, Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                GameNavFragment gameNavFragment = (GameNavFragment) baseFragment2;
                GameVM.Status2 status3 = (GameVM.Status2) obj;
                // A null status fails here with NullPointerException instead of reaching
                // renderState.
                status3.getClass();
                gameNavFragment.renderState(status3);
                return;
            case 2:
                MapNavFragment mapNavFragment = (MapNavFragment) baseFragment2;
                MapNavViewModel.Result result2 = (MapNavViewModel.Result) obj;
                // Loaded sectors go to a SectorsLoadedTask that is submitted to the ReaderUtils
                // executor rather than run inline.
                if (result2 instanceof MapNavViewModel.Result.Success) {
                    MapScreen mapScreen = mapNavFragment.mapPresenter;
                    mapScreen.getClass();
                    List<SectorData> sectorResponses = ((MapNavViewModel.Result.Success) result2).sectors;
                    sectorResponses.getClass();
                    ReaderUtils.executor.execute(new SectorsLoadedTask(mapScreen, sectorResponses));
                } else {
                    result2.getClass();
                    Object[] objArr = new Object[1];
                    MapNavViewModel.Result.Failed failed = (MapNavViewModel.Result.Failed) result2;
                    // Joins the failed sector coordinates, formatted by SectorFormatter, into one
                    // string for the log message.
                    objArr[0] = CollectionUtils.joinToString(failed.sectors, null, null, null, new SectorFormatter(), 31);
                    Logger3.log("Notifying that sectors failed to download: %s", objArr);
                    MapScreen mapScreen2 = mapNavFragment.mapPresenter;
                    mapScreen2.getClass();
                    List<MapScreen.MapDataSource.PointInt> sectors = failed.sectors;
                    sectors.getClass();
                    MapNavFragment mapNavFragment2 = mapScreen2.getMapFragment();
                    // With no map fragment attached, the failure is logged but not forwarded to
                    // the map.
                    if (mapNavFragment2 != null) {
                        mapNavFragment2.postToMap(new MapScreenTask(mapScreen2, 1, sectors));
                    }
                }
                return;
            case 3:
                MenuNavFragment menuNavFragment = (MenuNavFragment) baseFragment2;
                // A missing heartbeat, page data or notification counts ends the call without
                // changing any menu state.
                HeartbeatData data = ((GameVM.State) obj).getHeartbeat().getData();
                if (data != null) {
                    HeartbeatData.Heartbeat pageData = data.getHeartbeat();
                    if (pageData != null) {
                        NotificationCounts counts = pageData.getNotificationCounts();
                        if (counts == null) {
                            return;
                        }
                        // Collects the new counts under the menu item keys, which are the keys
                        // that the merge below overwrites in the fragment's map.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("mail", Integer.valueOf(counts.messages));
                        linkedHashMap.put("report", Integer.valueOf(counts.reports));
                        linkedHashMap.put("ally_forum", Integer.valueOf(counts.forumPosts));
                        linkedHashMap.put("incomings", Integer.valueOf(counts.incomings));
                        linkedHashMap.put("inventory", Integer.valueOf(counts.inventory));
                        linkedHashMap.put("daily_bonus", Integer.valueOf(counts.dailyBonus));
                        linkedHashMap.put("ally_forum_notifications", Integer.valueOf(counts.postNotifications));
                        LinkedHashMap linkedHashMap2 = menuNavFragment.notificationCounts;
                        boolean wasEmpty = linkedHashMap2.isEmpty();
                        // Both value lists are sorted before equals, so the check ignores which
                        // key holds which count. For example, previous {mail=1, report=0} and new
                        // {mail=0, report=1} both sort to [0, 1] and count as unchanged.
                        ArrayList arrayList = new ArrayList(linkedHashMap2.values());
                        Collection collectionValues = linkedHashMap.values();
                        ArrayList arrayList2 = new ArrayList(collectionValues);
                        Collections.sort(arrayList);
                        Collections.sort(arrayList2);
                        // An empty previous state counts as unchanged.
                        boolean z = wasEmpty || arrayList.equals(arrayList2);
                        // menuReady is only set to true here and never cleared by an unchanged
                        // update, so a true left from an earlier call still triggers the refresh
                        // below.
                        menuNavFragment.menuReady = !z ? true : menuNavFragment.menuReady;
                        // The merge happens after the comparison, so the next call compares
                        // against these counts. Existing keys are overwritten and none are
                        // removed.
                        linkedHashMap2.putAll(linkedHashMap);
                        if (menuNavFragment.menuReady) {
                            menuNavFragment.updateNotificationBadges();
                            // Pages are matched to pagedMenuItems by their position in
                            // pageFragments. The loop stops at the first index without an item
                            // list, or at once when pagedMenuItems is null, and leaves later pages
                            // untouched.
                            int index = 0;
                            for (Object obj2 : menuNavFragment.pageFragments) {
                                int nextIndex = index + 1;
                                // A negative index can only mean the int counter wrapped around,
                                // and that case ends the loop by throwing instead of reading a
                                // wrong entry.
                                if (index < 0) {
                                    Lists.throwIndexOverflow();
                                    throw null;
                                }
                                MenuPageFragment menuPageFragment = (MenuPageFragment) obj2;
                                LinkedHashMap linkedHashMap3 = menuNavFragment.pagedMenuItems;
                                if (linkedHashMap3 != null) {
                                    ArrayList arrayList3 = (ArrayList) linkedHashMap3.get(Integer.valueOf(index));
                                    if (arrayList3 != null) {
                                        menuPageFragment.getClass();
                                        // A page that is not yet added to its host skips the
                                        // update but still advances the index, so later pages keep
                                        // their matching lists.
                                        if (menuPageFragment.isAdded()) {
                                            MenuAdapter menuAdapter = menuPageFragment.adapter;
                                            if (menuAdapter != null) {
                                                // The adapter takes the list object itself, not a
                                                // copy. Then whatever adapter the RecyclerView
                                                // currently holds is told to redraw every item.
                                                menuAdapter.items = arrayList3;
                                            }
                                            SimpleBinding pageBinding = menuPageFragment.binding;
                                            if (pageBinding != null) {
                                                RecyclerView recyclerView = (RecyclerView) pageBinding.child;
                                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        index = nextIndex;
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // This line is reached even after an early break. It clears menuReady
                            // after each refresh attempt, so only a later change in counts sets it
                            // again.
                            menuNavFragment.menuReady = false;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Only the second version of the mail compose screen (left out of the build) used this kind.
                return;
        }
    }
}
