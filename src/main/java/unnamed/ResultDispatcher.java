/*
 * Routes a result value to one of several screens. The kind set at construction decides which
 * fragment type host is cast to and how obj is read. Kind 0 handles the join-world state, 1 and 2
 * hand off to the mail divider observer and the reports renderer, and 3 handles the
 * world-selection state. Every other kind treats obj as a web effect for the building web view.
 * Both fields are final, so one instance always serves the same screen, and a kind paired with the
 * wrong fragment or result type fails at the cast.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel.WebEffect;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.ui.DefaultWebView;
import air.com.soldelin.staemme.utils.Resource;

import android.app.Activity;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.epoxy.TypedEpoxyController;

import java.net.URL;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements ResultListener {

  /**
   * Branch selector read by onResult; any value other than 0 to 3 falls to the web-effect branch.
   */
  public final int kind;

  public final Fragment host;

  public ResultDispatcher(int i, Fragment baseFragment2) {
    this.kind = i;
    this.host = baseFragment2;
  }

  @Override
  public final void onResult(Object obj) {
    int i = this.kind;
    Fragment baseFragment2 = this.host;
    // This is Android's View.GONE. The progress views get it for every status except LOADING,
    // which gets 0 (View.VISIBLE).
    int i2 = 8;
    switch (i) {
      case 0: {
        JoinToWorldFragment joinToWorldFragment = (JoinToWorldFragment) baseFragment2;
        JoinViewModel.JoinState joinState = (JoinViewModel.JoinState) obj;
        JoinToWorldBinding joinBinding = joinToWorldFragment.binding;
        View progressBar = ((ProgressBinding) joinBinding.progress).progressView;
        Resource<Unit> joinResult = joinState.joinResult;
        progressBar.setVisibility(joinResult.getStatus() == Resource.Status.LOADING ? 0 : i2);
        // On success, the account goes in a one-entry bundle under "account" to the game activity
        // route, and then the host activity is finished. Finishing is skipped when the fragment is
        // detached and getActivity returns null.
        if (joinResult.getStatus() == Resource.Status.SUCCESS) {
            NavController navController = NavHostFragment.findNavController(joinToWorldFragment);
            Tuples.Pair2[] pair2Arr = new Tuples.Pair2[1];
            Account account = joinState.account;
            pair2Arr[0] = new Tuples.Pair2<>("account", account);
            NavigationUtils.navigate(navController, R.id.action_joinToWorldFragment_to_gameActivity, Bundles.of(pair2Arr), 12);
            Activity activity = joinToWorldFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // An error alert appears only when the resource carries a message. Its title and button
        // text come from the translation lookup.
        if (joinResult.getStatus() == Resource.Status.ERROR) {
            FragmentActivity hostActivity = joinToWorldFragment.getActivity();
            String translate = joinToWorldFragment.translation.translate("Error");
            String str = joinResult.getMessage();
            if (str != null) {
                DialogUtils.showAlertFromContext(hostActivity, translate, str, joinToWorldFragment.translation.translate("Okay"));
            }
        }
        return;
      }
      case 1: {
        // The mail screen's divider observer holds this branch's logic.
        new MailDividerObserver(1, (MailNavFragment) baseFragment2).onChanged((MailVM.ChangeDividerState) obj);
        return;
      }
      case 2: {
        // The reports screen's state renderer holds this branch's logic.
        new ReportsTool(2, (ReportsFragment) baseFragment2).onChanged((ReportsViewModel.State) obj);
        return;
      }
      case 3: {
        SelectWorldFragment selectWorldFragment = (SelectWorldFragment) baseFragment2;
        AccountWorldsViewModel.State state = (AccountWorldsViewModel.State) obj;
        View progressBar2 = selectWorldFragment.binding.progress.root;
        Resource<AccountWorldsViewModel.ScreenAction> result = state.action;
        progressBar2.setVisibility(result.getStatus() == Resource.Status.LOADING ? 0 : i2);
        TypedEpoxyController epoxyController = selectWorldFragment.worldsController;
        // The world list is pushed into the Epoxy controller only while the controller holds no
        // data yet, so later state updates leave the shown list alone. With no controller, nothing
        // is set.
        if ((epoxyController != null ? (AuthResponse.MasterSession.Worlds) epoxyController.getCurrentData() : null) == null) {
            TypedEpoxyController typedEpoxyController = selectWorldFragment.worldsController;
            if (typedEpoxyController != null) {
                typedEpoxyController.setData(state.worlds);
            }
        }
        // A null action means there is nothing to navigate to. A non-null one is flagged received
        // on the Resource before either route runs.
        AccountWorldsViewModel.ScreenAction ifNotReceived = result.getIfNotReceived();
        if (ifNotReceived != null) {
            result.setReceived(true);
            // Opening the game mirrors the join success path: an account bundle, the game activity
            // route, then finishing the host activity if it is attached.
            if (ifNotReceived instanceof AccountWorldsViewModel.ScreenAction.OpenGameScreen) {
                NavController navController2 = NavHostFragment.findNavController(selectWorldFragment);
                Tuples.Pair2[] pair2Arr2 = new Tuples.Pair2[1];
                Account account2 = ((AccountWorldsViewModel.ScreenAction.OpenGameScreen) ifNotReceived).account;
                pair2Arr2[0] = new Tuples.Pair2<>("account", account2);
                NavigationUtils.navigate(navController2, R.id.action_selectWorldFragment_to_gameActivity, Bundles.of(pair2Arr2), 12);
                Activity activity2 = selectWorldFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
            } else {
                // Any other action type goes to WhenErrors.noBranchMatched before the cast below.
                if (!(ifNotReceived instanceof AccountWorldsViewModel.ScreenAction.OpenJoinToWorld)) {
                    WhenErrors.noBranchMatched();
                }
                NavController navController3 = NavHostFragment.findNavController(selectWorldFragment);
                // The join screen gets four bundle entries read from the action's fields: load
                // URL, server name, game server URL and account.
                Tuples.Pair2[] pair2Arr3 = new Tuples.Pair2[4];
                AccountWorldsViewModel.ScreenAction.OpenJoinToWorld joinWorld = (AccountWorldsViewModel.ScreenAction.OpenJoinToWorld) ifNotReceived;
                String str3 = joinWorld.url;
                pair2Arr3[0] = new Tuples.Pair2<>("key_load_url", str3);
                String str4 = joinWorld.serverName;
                pair2Arr3[1] = new Tuples.Pair2<>("key_server_name", str4);
                String str5 = joinWorld.gameServerUrl;
                pair2Arr3[2] = new Tuples.Pair2<>("key_game_server_url", str5);
                Account account3 = joinWorld.account;
                pair2Arr3[3] = new Tuples.Pair2<>("account", account3);
                // Uses the plain NavController.navigate with null options, unlike the game routes,
                // and does not finish the activity.
                navController3.navigate(R.id.action_selectWorldFragment_to_joinToWorldFragment, Bundles.of(pair2Arr3), null);
            }
        }
        // Errors are checked after any action handling, so one state can both navigate and show an
        // alert.
        if (result.getStatus() == Resource.Status.ERROR) {
            FragmentActivity hostActivity2 = selectWorldFragment.getActivity();
            String translate2 = selectWorldFragment.getTranslation().translate("Error");
            String str7 = result.getMessage();
            if (str7 != null) {
                DialogUtils.showAlertFromContext(hostActivity2, translate2, str7, selectWorldFragment.getTranslation().translate("Okay"));
                return;
            }
            return;
        }
        return;
      }
      default: {
        VillageBuildingWebFragment villageBuildingWebFragment = (VillageBuildingWebFragment) baseFragment2;
        WebEffect webEffect = (WebEffect) obj;
        // Singleton effects are matched by equality and effects carrying data by instanceof. An
        // unknown effect reaches WhenErrors.noBranchMatched.
        if (CharMath.areEqual(webEffect, WebEffect.Reload.INSTANCE)) {
            ((DefaultWebView) villageBuildingWebFragment.binding.webView).reload();
        } else if (CharMath.areEqual(webEffect, WebEffect.ShowContent.INSTANCE)) {
            // The loop scans a snapshot of the history, so its indexes stay fixed during the scan.
            WebBackForwardList copyBackForwardList = ((DefaultWebView) villageBuildingWebFragment.binding.webView).copyBackForwardList();
            // Step back to the newest earlier page that was not an action or a confirmation request
            for (int index = copyBackForwardList.getCurrentIndex() - 1; -1 < index; index--) {
                // Example: the current index is 5, entry 4 has action= in its query and entry 3
                // has none. The jump is then goBackOrForward(3 - 5), which is two steps back. The
                // scan starts one below current and stops after index 0.
                URL url;
                // A history entry whose URL does not parse is skipped rather than ending the
                // search.
                try {
                    url = new URL(copyBackForwardList.getItemAtIndex(index).getUrl());
                } catch (Exception e) {
                    continue;
                }
                // Entries with no query string are always accepted; only the query text is
                // searched for the two markers.
                if (url.getQuery() != null) {
                    String query = url.getQuery();
                    if (StringSearch.contains(query, "action=", false)) {
                        continue;
                    }
                    String query2 = url.getQuery();
                    if (StringSearch.contains(query2, "try=confirm", false)) {
                        continue;
                    }
                }
                ((DefaultWebView) villageBuildingWebFragment.binding.webView).goBackOrForward(index - copyBackForwardList.getCurrentIndex());
                // Returning here skips the plain goBack, which runs only when no earlier entry
                // qualifies, including when the current entry is the first.
                return;
            }
            ((DefaultWebView) villageBuildingWebFragment.binding.webView).goBack();
        } else if (webEffect instanceof WebEffect.EvaluateJs) {
            ((DefaultWebView) villageBuildingWebFragment.binding.webView).evaluateJavascript(((WebEffect.EvaluateJs) webEffect).js, null);
        } else if (CharMath.areEqual(webEffect, WebEffect.ShowError.INSTANCE)) {
            // The offline alert is shown only while the fragment is attached to an activity, and
            // its texts go through preferences.translate.
            String translate3 = villageBuildingWebFragment.preferences.translate("Error");
            String translate4 = villageBuildingWebFragment.preferences.translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars.");
            if (villageBuildingWebFragment.getActivity() != null) {
                FragmentActivity hostActivity3 = villageBuildingWebFragment.getActivity();
                DialogUtils.showAlertFromContext(hostActivity3, translate3, translate4, villageBuildingWebFragment.preferences.translate("Okay"));
            }
        } else if (webEffect instanceof WebEffect.LoadUrl) {
            // A LoadUrl effect is ignored when its URL equals the fragment's cameraImagePath
            // value; otherwise the web view loads it.
            String cameraImagePath = villageBuildingWebFragment.cameraImagePath;
            String url = ((WebEffect.LoadUrl) webEffect).url;
            if (!CharMath.areEqual(cameraImagePath, url)) {
                ((DefaultWebView) villageBuildingWebFragment.binding.webView).loadUrl(url);
            }
        } else {
            WhenErrors.noBranchMatched();
        }
        return;
      }
    }
  }
}
