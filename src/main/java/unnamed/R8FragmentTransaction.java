/*
 * Each instance begins its own transaction in the constructor, so all its c calls go into that one
 * transaction. A transaction commits only once, so a second h throws.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Stands for androidx.fragment.app.FragmentTransaction (BackStackRecord): c = add (op 1), h = commit (at once). */
public final class R8FragmentTransaction {
    private final FragmentTransaction transaction;

    public R8FragmentTransaction(R8FragmentManager manager) { this.transaction = manager.manager.beginTransaction(); }

    public void c(int containerId, Fragment fragment, String tag, int op) { transaction.add(containerId, fragment, tag); }

    public int h() { transaction.commitNow(); return 0; }
}
