/*
 * Applies each AuthAccountViewModel state to its fragment in three steps. It toggles the loading
 * overlay, and if getIfNotReceived returns an event it navigates to world selection, registration
 * with the event's user email, or registration. On an ERROR status it shows a translated alert.
 * The steps are independent, so one state can both navigate and raise an alert.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class AuthAccountObserver implements Observer {
    public final AuthAccountFragment fragment;

    public AuthAccountObserver(AuthAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object onChanged) {
        // The cast expects AuthAccountViewModel.State; any other observed value throws
        // ClassCastException.
        AuthAccountViewModel.State event = (AuthAccountViewModel.State) onChanged;
        AuthAccountFragment fragment = this.fragment;
        // VISIBLE only for LOADING; every other status hides the overlay.
        fragment.binding.loadingLayout.root.setVisibility(
                (event.result.getStatus() == Resource.Status.LOADING) ? View.VISIBLE : View.GONE
        );
        AuthAccountViewModel.Event eventSingleResult = (AuthAccountViewModel.Event) event.result.getIfNotReceived();
        if (eventSingleResult != null) {
            // Set before navigating, so the flag is already on even if navigation throws.
            event.result.setReceived(true);
            if (eventSingleResult instanceof AuthAccountViewModel.Event.OpenWorldSelection) {
                // Each branch passes exactly one bundle entry (account, email or captcha) through
                // a one-element TuplePair array.
                final Tuples.TuplePair[] tuplePairArr2 = new Tuples.TuplePair[1];
                tuplePairArr2[0] = new Tuples.TuplePair<>("account", ((AuthAccountViewModel.Event.OpenWorldSelection) eventSingleResult).account);
                NavigationUtils.navigate(
                        NavHostFragment.findNavController(fragment),
                        R.id.action_authAccount_to_selectWorldFragment,
                        Bundles.of(tuplePairArr2),
                        12
                );
            } else if (eventSingleResult instanceof AuthAccountViewModel.Event.RegisterWithFacebook) {
                final Tuples.TuplePair[] tuplePairArr3 = new Tuples.TuplePair[1];
                tuplePairArr3[0] = new Tuples.TuplePair<>("email", ((AuthAccountViewModel.Event.RegisterWithFacebook) eventSingleResult).user.email);
                NavigationUtils.navigate(
                        NavHostFragment.findNavController(fragment),
                        R.id.action_authAccount_to_registrationWithFacebookFragment,
                        Bundles.of(tuplePairArr3),
                        12
                );
            } else if (eventSingleResult instanceof AuthAccountViewModel.Event.Register) {
                final Tuples.TuplePair[] tuplePairArr4 = new Tuples.TuplePair[1];
                tuplePairArr4[0] = new Tuples.TuplePair<>("captcha", ((AuthAccountViewModel.Event.Register) eventSingleResult).captcha);
                NavigationUtils.navigate(
                        NavHostFragment.findNavController(fragment),
                        R.id.action_authAccount_to_registrationFragment,
                        Bundles.of(tuplePairArr4),
                        12
                );
            } else {
                // An unknown event type fails the exhaustive check.
                throw new NoWhenBranchMatchedException();
            }
        }
        if (event.result.getStatus() == Resource.Status.ERROR) {
            // The alert title and button use the translations of Error and Okay.
            FragmentActivity activity = fragment.getActivity();
            String d = fragment.getTranslation().translate("Error");

            final String message = event.result.getMessage();
            // Without a message no alert appears, so such an error shows nothing beyond hiding the
            // overlay.
            if (message != null) {
                DialogUtils.showAlertFromContext(activity, d, message, fragment.getTranslation().translate("Okay"));
            }
        }
    }
}
