/*
 * Cancel handler for a fragment view animation. It stops the view's animation, ends the
 * container's transition for that view, then notifies the operation through a(). It writes a
 * verbose log only when R8FragmentManager.I(2) returns true.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class nh0 implements su.a {
    
    public final View a;

    public final ViewGroup b;

    public final oh0.a c;

    public final a83.d d;

    public nh0(oh0.a operation, a83.d fragmentOperation, View view, ViewGroup container) {
        this.a = view;
        this.b = container;
        this.c = operation;
        this.d = fragmentOperation;
    }

    @Override
    public final void onCancel() {
        this.a.clearAnimation();
        // Runs after clearAnimation and before the operation is notified, so the view is out of
        // the transition by the time a() is called.
        this.b.endViewTransition(this.a);
        this.c.a();
        if (R8FragmentManager.I(2))
            Log.v("FragmentManager", "Animation from operation " + this.d + " has been cancelled.");
    }
}
