package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseDialogFragment;
import unnamed.BaseFragment2;
import unnamed.ClassUtils;
import unnamed.FragmentInjector;
import unnamed.FragmentStack;
import unnamed.GameServerUrlProvider;
import unnamed.HostActivity;
import unnamed.StoreFragment;
import unnamed.StringBuilderUtils;
import unnamed.Transaction;
import unnamed.TranslationManager;
import unnamed.ViewHelper;

/**
 * Account section host. Fields are injected in onCreate before the base class runs.
 */
public final class AccountNavFragment extends BaseFragment2 {
    public TranslationManager translationsManager;
    public GameServerUrlProvider serverUrlProvider;

    public AccountNavFragment() {
        ClassUtils.classOf(GameVM.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.fragment_account_nav, container, false);
    }

    @Override
    public final void onDestroyView() {
        called = true;
    }

    /**
     * ViewHelper.onShown runs only when the fragment becomes visible again and a root view exists;
     * hiding it does nothing here.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            View view = rootView;
            if (view != null) {
                ViewHelper.onShown(view);
            }
        }
    }

    /**
     * Phones replace fullscreen_container with the store and slide it in. Tablets (is_tablet) show
     * the same store as a dialog. Both use the tag "store", and without an activity or fragment
     * stack nothing is shown.
     */
    public final void showStore() {
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            HostActivity activity = getActivity();
            if (activity != null) {
                FragmentStack fragmentStack = activity.getFragmentStack();
                if (fragmentStack != null) {
                    Transaction transaction = StringBuilderUtils.beginTransaction(fragmentStack, R.anim.slide_in_up,
                            R.anim.slide_out_down, 0, 0);
                    transaction.replace(R.id.fullscreen_container, new StoreFragment(), "store");
                    transaction.commit(false);
                    return;
                }
            }
        } else {
            BaseDialogFragment dialog = new StoreFragment();
            HostActivity activity = getActivity();
            if (activity != null) {
                FragmentStack fragmentStack = activity.getFragmentStack();
                if (fragmentStack != null) {
                    dialog.show(fragmentStack, "store");
                }
            }
        }
    }
}
