/*
 * Shared click listener for several game screens, where type selects the action on target. Type 0
 * forwards a mail to the typed recipient. Type 1 opens the map page URL or resets the live map.
 * Type 2 renames a report, using session, filter, folder and village data from the view models.
 * Any other type inserts a player tag into a new mail. Each branch casts target to its own
 * fragment class. Most missing pieces end the click silently, but a missing binding, an unset
 * property or a null from a getClass() check throws.
 */
package unnamed;

import kotlin.Pair;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.BaseBundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector for onClick; a target of the wrong fragment class for its type throws
     * ClassCastException on click.
     */
    public final int type;
    public final Fragment target;

    public ClickDispatcher(int i, Fragment baseFragment) {
        this.type = i;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        // Holds the mail id from the arguments, or null when the fragment has no arguments.
        Number number;
        switch (this.type) {
            case 0:
                ForwardToFragment forwardToFragment = (ForwardToFragment) this.target;
                // The keyboard is hidden before validation, so it also closes when the error
                // message is shown.
                ViewHelper.hideKeyboard(view);
                ForwardBinding forwardBinding = forwardToFragment.binding;
                // A null binding skips to throw null, which raises NullPointerException.
                if (forwardBinding != null) {
                    String obj = forwardBinding.recipientInput.getText().toString();
                    // Only empty text is rejected; a whitespace-only recipient passes this check
                    // and is forwarded.
                    if (obj == null || obj.length() == 0) {
                        String d = forwardToFragment.getTranslations().translate("Please fill out all the fields.");
                        forwardToFragment.showError(d);
                        return;
                    }
                    BaseBundle bundle = forwardToFragment.getArguments();
                    // Without arguments, nothing is forwarded. Arguments that lack the key still
                    // forward, because getInt returns 0, so mail id 0 is sent.
                    if (bundle == null) {
                        number = null;
                    } else {
                        number = Integer.valueOf(bundle.getInt("key_detail_mail_id"));
                    }
                    if (number != null) {
                        int intValue = number.intValue();
                        MailVM viewModel = forwardToFragment.getPlayerModel();
                        // The mail id and the raw recipient text go to the view model, which does
                        // the forwarding.
                        viewModel.forwardMail(intValue, obj);
                        return;
                    }
                    return;
                }
                throw null;
            case 1:
                MapNavFragment mapNavFragment = (MapNavFragment) this.target;
                MapScreen mapScreen = mapNavFragment.mapPresenter;
                // With no presenter, or an inactive one, the click opens a URL instead. For
                // example, base URL B gives B/game.php?screen=appmap.
                if (mapScreen == null || !mapScreen.isActive()) {
                    GameCallbacks gameCallbacks = mapNavFragment.gameContext;
                    if (gameCallbacks != null) {
                        GameServerUrlProvider gameServerUrlProvider = mapNavFragment.settingsStore;
                        if (gameServerUrlProvider != null) {
                            gameCallbacks.openGameUrl(gameServerUrlProvider.getBaseUrl() + "/game.php?screen=appmap");
                            return;
                        }
                        // An unset settings store throws here, with the property name in the
                        // message.
                        Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                // getClass() does nothing except throw NullPointerException if optionalMapDialog
                // is null.
                mapNavFragment.optionalMapDialog.getClass();
                MapControls mapControls = mapNavFragment.binding;
                if (mapControls != null) {
                    // The info text is made INVISIBLE, so it keeps its layout space.
                    mapControls.tvInfo.setVisibility(View.INVISIBLE);
                    MapScreen mapScreen2 = mapNavFragment.mapPresenter;
                    if (mapScreen2 == null) {
                        return;
                    }
                    MapNavFragment navFragment = mapScreen2.getMapFragment();
                    if (navFragment != null) {
                        // The reset runs as MapTask kind 1 posted to the presenter's map fragment;
                        // if there is no fragment, nothing is posted.
                        navFragment.postToMap(new MapTask(1, mapScreen2));
                        return;
                    }
                    return;
                }
                throw null;
            case 2:
                // The rename needs every link in the chain below; the first null or blank value
                // ends the click without feedback.
                ReportFragment reportFragment = (ReportFragment) this.target;
                ReportBinding reportBinding = reportFragment.binding;
                if (reportBinding != null) {
                    Editable text = ((AppCompatEditText) reportBinding.editLayout.editText).getText();
                    if (text != null) {
                        String obj2 = text.toString();
                        if (obj2 != null) {
                            // A blank name becomes null and stops the rename. A name with
                            // surrounding spaces is sent untrimmed.
                            if (StringsKt.isBlank(obj2)) {
                                obj2 = null;
                            }
                            if (obj2 != null) {
                                ReportsViewModel.State reportsState = reportFragment.getReportsViewModel().stateFlow.getValue();
                                if (reportsState != null) {
                                    ReportVM reportsListViewModel = reportFragment.getReportsListViewModel();
                                    GameVM.State villageState = reportFragment.getVillageViewModel().getStateLive().getValue();
                                    if (villageState != null) {
                                        Account account = villageState.getAccount();
                                        if (account != null) {
                                            AuthResponse.WorldSession worldSession = account.worldSession;
                                            if (worldSession != null) {
                                                String sid = worldSession.getSid();
                                                if (sid != null) {
                                                    // getOrNull returns null when selectedType is
                                                    // outside typeFilters; for example, index 5 in a
                                                    // three-entry list ends the click.
                                                    Pair typeEntry = CollectionsKt.getOrNull(reportFragment.getReportsViewModel().typeFilters, reportsState.selectedType);
                                                    if (typeEntry != null) {
                                                        String str = (String) typeEntry.getFirst();
                                                        if (str != null) {
                                                            // The folder id is sent as its decimal string, so
                                                            // folder 7 becomes "7".
                                                            String valueOf = String.valueOf(reportsState.selectedFolder.id);
                                                            // The village state is read again here rather than
                                                            // reusing villageState; getClass() turns a null
                                                            // state into NullPointerException.
                                                            GameVM.State currentState = reportFragment.getVillageViewModel().getStateLive().getValue();
                                                            currentState.getClass();
                                                            VillageSnapshot data = currentState.getCurrentVillage().getData();
                                                            if (data != null) {
                                                                Village village = data.getVillage();
                                                                if (village != null) {
                                                                    String id = village.getId();
                                                                    if (id != null) {
                                                                        // Arguments in order: session id, new name, type
                                                                        // filter key, folder id string and current village
                                                                        // id.
                                                                        reportsListViewModel.renameReport(sid, obj2, str, valueOf, id);
                                                                        return;
                                                                    }
                                                                    return;
                                                                }
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                throw null;
            default:
                // Any other type expects WriteNewMailFragment: the player tag goes around the
                // selection; getClass() below rejects a null helper.
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) this.target;
                TextHelper mailViewModel = writeNewMailFragment.textHelper;
                mailViewModel.getClass();
                mailViewModel.setTag("[player]", "[/player]");
                // Runs after the tag is inserted, so it sees the updated body.
                writeNewMailFragment.watchMessageBody();
                return;
        }
    }
}
