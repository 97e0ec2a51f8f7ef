/*
 * Wraps one FragmentTransaction, begun on the given manager when the wrapper is constructed. add,
 * remove, show and hide queue operations on it, and a single commit call then applies them all.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Stands for androidx.fragment.app.FragmentTransaction begun on a manager: add(.., op 1), commit(allowStateLoss). */
public final class FragmentTx {
    private final FragmentTransaction transaction;

    public FragmentTx(FragmentManager manager) { this.transaction = manager.beginTransaction(); }

    public void add(int containerId, Fragment fragment, String tag, int op) { transaction.add(containerId, fragment, tag); }

    public void remove(Fragment fragment) { transaction.remove(fragment); }

    public void show(Fragment fragment) { transaction.show(fragment); }

    public void hide(Fragment fragment) { transaction.hide(fragment); }

    /**
     * With allowStateLoss, commitAllowingStateLoss still goes through after the manager has saved
     * its state, where commit would throw IllegalStateException.
     */
    public int commit(boolean allowStateLoss) { return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit(); }

    public int commit() { return transaction.commit(); }

    public void commitNow() { transaction.commitNow(); }
}
