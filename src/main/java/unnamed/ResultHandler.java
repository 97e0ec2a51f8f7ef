/*
 * Renders emitted screen state into one fragment, chosen by kind: 1 is the login screen, 2 the map
 * screen, and every other kind the new-mail screen. Each branch casts both the fragment and the
 * emitted value to that screen's types and toggles the progress overlay from the state. Outcomes
 * are shown as alert dialogs, navigation or a fading top message. Views are reached through the
 * fragment's binding, which the mail and map branches check for null before use.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.LoginFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedList;
import java.util.Timer;

// Shared observer; kind selects which fragment handles the emitted value.
public final class ResultHandler implements ResultListener {
    /**
     * Selects the branch in onResult; it must match the fragment type passed in, or the casts
     * fail.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment target;

    public ResultHandler(int i, androidx.fragment.app.Fragment baseFragment2) {
        this.kind = i;
        this.target = baseFragment2;
    }

    @Override
    public final void onResult(Object obj) {
        int which = this.kind;
        // 8 and 0 are View.GONE and View.VISIBLE.
        int gone = 8;
        androidx.fragment.app.Fragment fragment = this.target;
        switch (which) {
            default: {
                WriteNewMailFragment writeNewMailFragment = (WriteNewMailFragment) fragment;
                MailVM.MailState sendState = (MailVM.MailState) obj;
                WriteBinding mailBinding = writeNewMailFragment.binding;
                // A null binding means the fragment's view is gone, so a late emission is ignored.
                if (mailBinding == null || sendState == null) {
                    break;
                }
                Resource<SuccessResult> result = sendState.result;
                // The overlay shows only while loading; success and error both hide it.
                mailBinding.progress.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? 0 : gone);
                switch (result.getStatus()) {
                    case SUCCESS: {
                        SuccessResult data = result.getData();
                        // The response is cleared before the dialog, so a re-delivered state shows it once. A
                        // refused send (the server's error in the result) shows that error instead.
                        if (data != null && data.response instanceof NewMailResponse) {
                            data.response = null;
                            if (data.error != null) {
                                // requireActivity() throws if the fragment is detached, unlike the
                                // getActivity() check in the error case.
                                DialogUtils.showAlertFromContext(writeNewMailFragment.requireActivity(),
                                        writeNewMailFragment.getTranslations().translate("Error"), data.error, writeNewMailFragment.getTranslations().translate("Okay"));
                            } else {
                                writeNewMailFragment.showSendSuccess();
                            }
                        }
                        break;
                    }
                    case ERROR: {
                        String message = result.getMessage();
                        if (message != null) {
                            String errorTitle = writeNewMailFragment.getTranslations().translate("Error");
                            // getActivity() is null once the fragment is detached, and in that
                            // case the error is not shown.
                            android.app.Activity activity = writeNewMailFragment.getActivity();
                            if (activity != null) {
                                DialogUtils.showAlertFromContext(activity, errorTitle, message, writeNewMailFragment.getTranslations().translate("Okay"));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2: {
                MapNavFragment mapNavFragment = (MapNavFragment) fragment;
                // Emitted state is mutable: messageShown is written back onto the same object.
                MapNavViewModel.UiState emitted = (MapNavViewModel.UiState) obj;
                MapNavViewModel.UiState uiState = null;
                if (emitted != null) {
                    // A state already marked shown is skipped entirely. The flag is set before
                    // anything is displayed, so re-delivering the same object does not repeat the
                    // dialog or message.
                    if (!emitted.messageShown) {
                        uiState = emitted;
                    }
                    if (uiState != null) {
                        String dialogMessage = uiState.dialogMessage;
                        uiState.messageShown = true;
                        if (dialogMessage != null) {
                            // The dialog's positive button dismisses it through
                            // DismissListener(1).
                            DialogBuilder dialogBuilder = new DialogBuilder(mapNavFragment.requireContext());
                            dialogBuilder.builder.message = dialogMessage;
                            dialogBuilder.setPositiveButton("OK", new DismissListener(1));
                            dialogBuilder.show();
                        }
                        String topMessage = uiState.topMessage;
                        if (topMessage != null) {
                            DelayedAction delayedAction = mapNavFragment.delayedAction;
                            MapControls mapControls = mapNavFragment.binding;
                            if (mapControls != null) {
                                mapControls.tvTopMsg.setText(mapNavFragment.translate(topMessage));
                                // Removing the pending fade first restarts the 2000 ms timer. A
                                // new message then stays fully visible for the whole delay rather
                                // than fading on an earlier message's schedule.
                                mapNavFragment.binding.tvTopMsg.removeCallbacks(delayedAction);
                                mapNavFragment.binding.tvTopMsg.setAlpha(1.0f);
                                mapNavFragment.binding.tvTopMsg.postDelayed(delayedAction, 2000L);
                            }
                        }
                        if (mapNavFragment.binding != null) {
                            // Progress only updates for unshown states, because this sits inside
                            // the unshown check.
                            mapNavFragment.binding.layoutProgress.root.setVisibility(uiState.isLoading ? 0 : gone);
                        }
                    }
                }
                break;
            }
            // (Kind 0, the headquarters state, is shown by unnamed/HqStateObserver.)
            case 1: {
                LoginFragment loginFragment = (LoginFragment) fragment;
                LoginState.Result loginStateResult = (LoginState.Result) obj;
                LoginInputs loginInputs = loginFragment.binding;
                // The login binding is used without a null check, so this branch requires the view
                // to exist.
                View loadingView = loginInputs.progress.root;
                Resource<Account> result = loginStateResult.result;
                // Visible only while the login request is loading.
                loadingView.setVisibility(result.getStatus() == Resource.Status.LOADING ? 0 : gone);
                if (result.getStatus() == Resource.Status.SUCCESS) {
                    // On success, the account is passed under key "account" to the world-selection
                    // destination.
                    androidx.navigation.NavController navController = NavHostFragment.findNavController(loginFragment);
                    kotlin.Pair[] args = new kotlin.Pair[1];
                    Object account = result.getData();
                    args[0] = new kotlin.Pair<>("account", account);
                    navController.navigate(R.id.action_loginFragment_to_selectWorldFragment, androidx.core.os.BundleKt.bundleOf(args));
                }
                if (result.getStatus() == Resource.Status.ERROR) {
                    androidx.fragment.app.FragmentActivity baseActivity = loginFragment.getActivity();
                    String errorTitle = loginFragment.getTranslation().translate("Error");
                    // An error without a message shows no dialog.
                    String message = result.getError();
                    if (message != null) {
                        DialogUtils.showAlertFromContext(baseActivity, errorTitle, message, loginFragment.getTranslation().translate("Okay"));
                    }
                }
                break;
            }
        }
        return;
    }
}
