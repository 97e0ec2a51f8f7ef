/*
 * Kotlin function reference that calls newFolder on the SelectFolderFragment held as its receiver,
 * letting the folder list open the create-folder dialog; invoke returns Unit.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;




final class NewFolderAction extends FunctionReferenceImpl implements Function0 {
    NewFolderAction(Object obj) {
        super(0, obj, SelectFolderFragment.class, "newFolder", "newFolder()V", 0);
    }
    @Override
    public Object invoke() {
        newFolder();
        return Unit.INSTANCE;
    }

    public final void newFolder() {
        ((SelectFolderFragment) this.receiver).newFolder();
    }
}
