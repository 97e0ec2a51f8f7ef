package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Phone back key on the mail groups screen (and, as WriteNewMailPhoneBackCallback and BackCallback,
 * on the write-mail and mail screens): leaves it (it is a navigation destination there).
 */
public class BackCallbackPhone extends OnBackPressedCallback {
    public final Fragment fragment;

    public BackCallbackPhone(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        remove();
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
