package air.com.soldelin.staemme.game.reports;

import I7.x_2;

import V7.a_2;

import W7.l_2;

/**
 * Bound reference to SelectFolderFragment.newFolder. The receiver k must be that fragment for the
 * cast below to hold.
 */
final class NewFolderAction extends l_2 implements a_2 {
    NewFolderAction(Object obj) {
        super(0, obj, SelectFolderFragment.class, "newFolder", "newFolder()V", 0);
    }
    @Override // V7.a_2
    public Object d() {
        newFolder();
        return x_2.a;
    }

    public final void newFolder() {
        ((SelectFolderFragment) this.k).newFolder();
    }
}
