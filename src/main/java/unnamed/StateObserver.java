package unnamed;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * The guest registration dialog's state: the progress while registering, the error of a refused
 * registration; once the guest is a full account the game goes on as that account and the dialog slides out.
 */
public final class StateObserver implements Observer {
    // The error result whose dialog has already been shown, so it is shown only once.
    private static Object shownError;

    public final int kind;
    public final BuildingTextOwner fragment;

    public StateObserver(int kind, BuildingTextOwner fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource<?> result = ((RegistrationViewModel.State) value).getResult();
        FragmentRegistrationBinding binding = fragment.binding;
        if (binding != null) {
            ((ProgressBinding) binding.authProgress).root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        }
        if (result.getStatus() == Resource.Status.ERROR && result.getError() != null && result != shownError) {
            shownError = result;
            DialogUtils.showAlertFromContext(fragment.getActivity(), fragment.getTranslation().translate("Error"), result.getError(),
                    fragment.getTranslation().translate("Okay"));
        } else if (result.getStatus() == Resource.Status.SUCCESS && fragment.backPressCallback != null) {
            new ViewModelProvider(fragment.requireActivity()).get(GameVM.class)
                    .updateAccount(((RegistrationViewModel.RegistrationResult.AccountResult) result.getData()).account);
            fragment.backPressCallback.handleOnBackPressed();
        }
    }
}
