/*
 * Shows the account navigation layout and opens the store. The fragment is injected in onCreate,
 * hides the keyboard whenever it is shown again, and showStore presents a StoreFragment tagged
 * "store". On phones the StoreFragment replaces the full-screen container with slide animations.
 * On tablets it appears as a dialog. If there is no activity, nothing happens.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.GameServerUrlProvider;
import unnamed.StoreFragment;
import unnamed.TranslationManager;
import unnamed.ViewHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Reflection;

public final class AccountNavFragment extends Fragment {
    public TranslationManager translationsManager;
    public GameServerUrlProvider serverUrlProvider;

    public AccountNavFragment() {
        Reflection.getOrCreateKotlinClass(GameVM.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so injected fields are ready for later
        // callbacks.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_account_nav, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ViewHelper.hideKeyboard runs only when the fragment becomes visible again and a root view exists;
     * hiding it does nothing here.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            View view = getView();
            if (view != null) {
                ViewHelper.hideKeyboard(view);
            }
        }
    }

    public final void showStore() {
        // The is_tablet boolean resource picks the presentation: a full-screen replace when false,
        // a dialog when true.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentStack = activity.getSupportFragmentManager();
                if (fragmentStack != null) {
                    // slide_in_up and slide_out_down animate entry and exit. The zero pop
                    // animations mean popping the transaction is not animated.
                    FragmentTransaction transaction = fragmentStack.beginTransaction().setCustomAnimations(R.anim.slide_in_up,
                            R.anim.slide_out_down, 0, 0);
                    // replace removes whatever fragment is in fullscreen_container. The tag
                    // "store" lets the fragment be found later with findFragmentByTag. The
                    // transaction is not added to the back stack here.
                    transaction.replace(R.id.fullscreen_container, new StoreFragment(), "store");
                    // commit is asynchronous, and it throws IllegalStateException if called after
                    // the activity has saved its state.
                    transaction.commit();
                    return;
                }
            }
        } else {
            // StoreFragment is a DialogFragment subclass, so the tablet path shows the same
            // fragment type as a dialog instead of placing it in a container.
            DialogFragment dialog = new StoreFragment();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentStack = activity.getSupportFragmentManager();
                if (fragmentStack != null) {
                    // show commits a transaction that adds the dialog under the tag "store".
                    dialog.show(fragmentStack, "store");
                }
            }
        }
    }
}
