package unnamed;

import kotlin.collections.CollectionsKt;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar$e;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Renders one observed state for the fragment chosen by variant: 0 forgot-password, 1 game nav, 2
 * map nav, 3 menu nav, any other value mail compose. The fragment and state are cast to match, so
 * a mismatched pair throws ClassCastException.
 */
public final class FragmentStateObserver implements ResultListener {
    public final int variant;
    public final BaseFragment2 fragment;

    public FragmentStateObserver(int variant, BaseFragment2 fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // The variant selects which fragment's state this observer renders.
    @Override // unnamed.ResultListener
    public final void onResult(Object obj) {
        int variant = this.variant;
        BaseFragment2 baseFragment2 = this.fragment;
        // 8 and 0 are View.GONE and View.VISIBLE. Loading layers start hidden and are shown only
        // while the status is LOADING.
        int visibility = 8;
        // Set to 1 only when this snackbar's callback already holds the queued slot.
        int isQueued = 0;
        switch (variant) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) baseFragment2;
                ResourceStateViewModel.State state = (ResourceStateViewModel.State) obj;
                ForgotPasswordBinding forgotPasswordBinding = forgotPasswordFragment.binding;
                // Throws NullPointerException here if the binding is null.
                forgotPasswordBinding.getClass();
                ProgressBar progressBar = forgotPasswordBinding.loadingLayer.progressBar;
                Resource.Status status = state.resource.getStatus();
                Resource.Status status2 = Resource.Status.LOADING;
                if (status == status2) {
                    visibility = 0;
                }
                progressBar.setVisibility(visibility);
                // A null success payload becomes an empty string before translation, so the alert
                // still opens.
                if (state.resource.getStatus() == Resource.Status.SUCCESS) {
                    Activity activity = forgotPasswordFragment.B();
                    String title = forgotPasswordFragment.getTranslation().translate("Warning");
                    TranslationManager translation = forgotPasswordFragment.getTranslation();
                    String alertMessage = state.resource.getData();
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
                    // The error text comes from the payload, not the resource message. A null
                    // payload shows an empty snackbar.
                    String snackbarText = state.resource.getData();
                    if (snackbarText == null) {
                        snackbarText = "";
                    }
                    int[] styleAttrs = Snackbar.o;
                    ViewGroup viewGroup = null;
                    // Walks up from the root view to find a host. The first CoordinatorLayout wins
                    // and a FrameLayout with the matching id ends the walk. Any other FrameLayout
                    // is kept as a fallback while climbing.
                    do {
                        if (view instanceof CoordinatorLayout) {
                            viewGroup = (ViewGroup) view;
                            break;
                        }
                        if (view instanceof FrameLayout) {
                            if (view.getId() == 16908290) {
                                viewGroup = (ViewGroup) view;
                                break;
                            }
                            viewGroup = (ViewGroup) view;
                        }
                        Object parent = view.getParent();
                        view = parent instanceof View ? (View) parent : null;
                    } while (view != null);
                    if (viewGroup != null) {
                        // Builds and shows an indefinite snackbar with the error text.
                        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                        TypedArray obtainStyledAttributes = viewGroup.getContext().obtainStyledAttributes(Snackbar.o);
                        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                        obtainStyledAttributes.recycle();
                        // A resource id of -1 means the theme lacks the attribute, so the design
                        // layout is inflated instead of the Material one.
                        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate(resourceId != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
                        Snackbar snackbar = new Snackbar(viewGroup, snackbarContentLayout, snackbarContentLayout);
                        TextView messageView = ((SnackbarContentLayout) snackbar.c_3.getChildAt(0)).getMessageView();
                        messageView.setText(snackbarText);
                        snackbar.e = -1;
                        com.google.android.material.snackbar.i snackbarManager = com.google.android.material.snackbar.i.b();
                        int duration = snackbar.f();
                        BaseTransientBottomBar$e bottomBarCallback = snackbar.k;
                        // Runs under the manager's lock so the current and queued records change
                        // together.
                        synchronized (snackbarManager.a) {
                            // If this snackbar is already current, only its duration is updated
                            // and its timeout restarted.
                            if (snackbarManager.c(bottomBarCallback)) {
                                com.google.android.material.snackbar.i.c currentRecord = snackbarManager.c;
                                currentRecord.b = duration;
                                snackbarManager.b.removeCallbacksAndMessages(currentRecord);
                                snackbarManager.f(snackbarManager.c);
                            } else {
                                com.google.android.material.snackbar.i.c nextRecord = snackbarManager.d;
                                if (nextRecord != null && nextRecord.a.get() == bottomBarCallback) {
                                    isQueued = 1;
                                }
                                // Reuses the queued record for this callback, or else replaces
                                // whatever was queued, so at most one snackbar waits.
                                if (isQueued != 0) {
                                    snackbarManager.d.b = duration;
                                } else {
                                    snackbarManager.d = new com.google.android.material.snackbar.i.c(duration, bottomBarCallback);
                                }
                                com.google.android.material.snackbar.i.c current = snackbarManager.c;
                                // The queued record is promoted only when nothing is current or
                                // the call on the current record returns false. Otherwise it keeps
                                // waiting.
                                if (current == null || !snackbarManager.a(current, 4)) {
                                    snackbarManager.c = null;
                                    com.google.android.material.snackbar.i.c next = snackbarManager.d;
                                    if (next != null) {
                                        snackbarManager.c = next;
                                        snackbarManager.d = null;
                                        com.google.android.material.snackbar.i.b callback = next.a.get();
                                        // A collected callback leaves no current record.
                                        if (callback != null) {
                                            callback.b();
                                        } else {
                                            snackbarManager.c = null;
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // Reached only when the walk found neither a CoordinatorLayout nor a
                    // FrameLayout.
                    ArgumentChecks.illegalArgument("No suitable parent found from the given view. Please provide a valid view.");
                    return;
                }
            case 1:
                GameNavFragment gameNavFragment = (GameNavFragment) baseFragment2;
                GameVM.Status2 status3 = (GameVM.Status2) obj;
                // A null status fails here before rendering.
                status3.getClass();
                gameNavFragment.renderState(status3);
                return;
            case 2:
                MapNavFragment mapNavFragment = (MapNavFragment) baseFragment2;
                MapNavViewModel.Result2 result2 = (MapNavViewModel.Result2) obj;
                if (result2 instanceof MapNavViewModel.Result2.Success) {
                    MapScreen mapScreen = mapNavFragment.mapPresenter;
                    mapScreen.getClass();
                    List<SectorData> sectorResponses = ((MapNavViewModel.Result2.Success) result2).sectors;
                    sectorResponses.getClass();
                    // Sector data is handed to the shared executor rather than processed on this
                    // thread.
                    ReaderUtils.executor.execute(new SectorsLoadedTask(mapScreen, sectorResponses));
                } else {
                    result2.getClass();
                    Object[] objArr = new Object[1];
                    // Every non-Success result is treated as Failed. Another subtype would throw
                    // ClassCastException.
                    MapNavViewModel.Result2.Failed failed = (MapNavViewModel.Result2.Failed) result2;
                    // The log line lists each failed sector through SectorFormatter.
                    objArr[0] = CollectionUtils.joinToString(failed.sectors, null, null, null, new SectorFormatter(), 31);
                    Logger3.log("Notifying that sectors failed to download: %s", objArr);
                    MapScreen mapScreen2 = mapNavFragment.mapPresenter;
                    mapScreen2.getClass();
                    List<MapScreen.MapDataSource.PointInt> sectors = failed.sectors;
                    sectors.getClass();
                    MapNavFragment mapNavFragment2 = mapScreen2.hostFragment;
                    // Failures are dropped if the presenter has no host fragment.
                    if (mapNavFragment2 != null) {
                        mapNavFragment2.postToMap(new MapScreenTask(mapScreen2, 1, sectors));
                    }
                }
                return;
            case 3:
                MenuNavFragment menuNavFragment = (MenuNavFragment) baseFragment2;
                VillageData data = ((GameVM.VillageState) obj).village.getData();
                if (data != null) {
                    PageData pageData = data.getPage();
                    if (pageData != null) {
                        NotificationCounts counts = pageData.getNotificationCounts();
                        // Without notification counts, the stored counts stay as they are.
                        if (counts == null) {
                            return;
                        }
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("mail", Integer.valueOf(counts.mail));
                        linkedHashMap.put("report", Integer.valueOf(counts.report));
                        linkedHashMap.put("ally_forum", Integer.valueOf(counts.allyForum));
                        linkedHashMap.put("incomings", Integer.valueOf(counts.incomings));
                        linkedHashMap.put("inventory", Integer.valueOf(counts.inventory));
                        linkedHashMap.put("daily_bonus", Integer.valueOf(counts.dailyBonus));
                        linkedHashMap.put("ally_forum_notifications", Integer.valueOf(counts.allyForumNotifications));
                        LinkedHashMap linkedHashMap2 = menuNavFragment.notificationCounts;
                        boolean wasEmpty = linkedHashMap2.isEmpty();
                        ArrayList arrayList = new ArrayList(linkedHashMap2.values());
                        Collection collectionValues = linkedHashMap.values();
                        ArrayList arrayList2 = new ArrayList(collectionValues);
                        // Sorting compares only the set of count values, not which key holds each
                        // one. For example, previous mail=2, report=0 and new mail=0, report=2
                        // sort to the same list, so no change is seen.
                        Collections.sort(arrayList);
                        Collections.sort(arrayList2);
                        // An empty previous state counts as unchanged.
                        boolean z = wasEmpty || arrayList.equals(arrayList2);
                        // A change sets menuReady. No change keeps the previous flag, so a pending
                        // refresh is not lost. The first update after an empty map only stores the
                        // counts.
                        menuNavFragment.menuReady = !z ? true : menuNavFragment.menuReady;
                        // Overwrites every key, so the map always holds the seven latest counts.
                        linkedHashMap2.putAll(linkedHashMap);
                        if (menuNavFragment.menuReady) {
                            menuNavFragment.updateNotificationBadges();
                            // Page i takes its items from pagedMenuItems under key i. The loop
                            // stops at the first page without a list, or at once when the map is
                            // null.
                            int index = 0;
                            for (Object obj2 : menuNavFragment.pageFragments) {
                                int nextIndex = index + 1;
                                // Guards against the index overflowing past Integer.MAX_VALUE.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                MenuPageFragment menuPageFragment = (MenuPageFragment) obj2;
                                LinkedHashMap linkedHashMap3 = menuNavFragment.pagedMenuItems;
                                if (linkedHashMap3 != null) {
                                    ArrayList arrayList3 = (ArrayList) linkedHashMap3.get(Integer.valueOf(index));
                                    if (arrayList3 != null) {
                                        menuPageFragment.getClass();
                                        // Pages for which P() is false keep their adapter
                                        // untouched.
                                        if (menuPageFragment.P()) {
                                            MenuAdapter menuAdapter = menuPageFragment.adapter;
                                            if (menuAdapter != null) {
                                                menuAdapter.items = arrayList3;
                                            }
                                            PageBinding pageBinding = menuPageFragment.binding;
                                            if (pageBinding != null) {
                                                RecyclerView recyclerView = (RecyclerView) pageBinding.recyclerView;
                                                RecyclerView.g adapter = recyclerView.getAdapter();
                                                if (adapter != null) {
                                                    adapter.j();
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
                            // Cleared after refreshing, so the next update redraws only if the
                            // counts change.
                            menuNavFragment.menuReady = false;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                MailComposeFragment mailComposeFragment = (MailComposeFragment) baseFragment2;
                MailViewModel2.MailState mailState = (MailViewModel2.MailState) obj;
                WriteBinding writeBinding = mailComposeFragment.binding;
                writeBinding.getClass();
                View loadingView = writeBinding.loadingLayer.root;
                Resource<SuccessResult> resource = mailState.sendResult;
                if (resource.getStatus() == Resource.Status.LOADING) {
                    visibility = 0;
                }
                loadingView.setVisibility(visibility);
                switch (resource.getStatus()) {
                    case SUCCESS:
                        SuccessResult data2 = resource.getData();
                        if (data2 != null) {
                            MailSendInfo sendInfo = data2.sendInfo;
                            if (sendInfo != null) {
                                OneShotEvent event = sendInfo.getEvent();
                                // The event is marked handled before the dialog, so a re-delivered
                                // state shows the success alert only once.
                                if (event != null && event.isUnhandled()) {
                                    event.markHandled();
                                    String successMessage = mailComposeFragment.getLocalization().translate("Sending message was successful");
                                    Activity successActivity = mailComposeFragment.B();
                                    if (successActivity != null) {
                                        // Confirming the alert runs CloseComposeAction on this
                                        // fragment.
                                        DialogUtils.showAlert(successActivity, "", successMessage, new CloseComposeAction(mailComposeFragment), mailComposeFragment.getLocalization().translate("Okay"));
                                    }
                                }
                            }
                        }
                        return;
                    case ERROR:
                        // Errors without a message show nothing. A present message is shown
                        // untranslated.
                        String message = resource.getMessage();
                        if (message != null) {
                            String errorTitle = mailComposeFragment.getLocalization().translate("Error");
                            Activity errorActivity = mailComposeFragment.B();
                            if (errorActivity != null) {
                                DialogUtils.showAlertFromContext(errorActivity, errorTitle, message, mailComposeFragment.getLocalization().translate("Okay"));
                            }
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
