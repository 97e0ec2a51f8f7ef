/*
 * Finds the lifecycle behind a Context by walking through its wrappers, and keeps a listener list.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;

public final class NavControllerLookup {

    public final ArrayList<ListenerEntry> listeners = new ArrayList<>(5);

    /**
     * Returns the lifecycle of the first LifecycleHolder on the wrapper chain, despite the
     * method's name; a null context or a chain that reaches a non-wrapper first gives null.
     */
    public static ComponentLifecycle findNavController(Context context) {
        if (context instanceof LifecycleHolder) {
            return ((LifecycleHolder) context).getLifecycle();
        } else if (context instanceof ContextWrapper) {
            Context ctx = ((ContextWrapper) context).getBaseContext();
            return findNavController(ctx);
        } else {
            return null;
        }
    }
}
