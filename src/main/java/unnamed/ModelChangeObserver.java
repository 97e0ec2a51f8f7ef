/*
 * Observer that reports an error through ErrorReporter.fail unless enabled is true; each of its
 * five position-taking overrides just calls a().
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ModelChangeObserver extends RecyclerView.i {
    /**
     * While this is true, a() returns at once, so changes pass without an error.
     */
    public boolean enabled;
    @Override
    public final void a() {
        if (this.enabled)
            return;

        ErrorReporter.fail("You cannot notify item changes directly." +
                " Call `requestModelBuild` instead.");
    }

    @Override public final void b(int positionStart, int itemCount) {
        a();
    }

    @Override public final void c(int positionStart, int itemCount, Object payload) {
        a();
    }

    @Override public final void d(int positionStart, int itemCount) {
        a();
    }

    @Override public final void e(int positionStart, int itemCount) {
        a();
    }

    @Override public final void f(int fromPosition, int toPosition) {
        a();
    }
}
