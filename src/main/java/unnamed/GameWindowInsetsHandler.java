/*
 * Serves three callback roles around one target object. Each method casts target to the type its
 * role needs: an Intent for deep links, a GameActivity for window insets and an Executable for
 * blocking tasks. An instance only works in the role that matches what it was built with.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;

import android.content.Intent;
import android.view.View;

public final class GameWindowInsetsHandler implements InsetsListener, BlockingExecutor.Task, Callback {

    public final Object target;

    public GameWindowInsetsHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onDeepLink(Event event) {
        IntentRouter.route((Intent) this.target);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        GameActivity activity = (GameActivity) this.target;
        int i = GameActivity.INITIAL_STATE;
        GameActivityBinding binding = activity.binding;
        // binding is checked before each use, so an activity whose binding was never set fails
        // with a named uninitialized error.
        if (binding == null) {
            CharMath.throwUninitialized("binding");
            throw null;
        }
        // The app bar receives the insets first. Then the content view's top and bottom padding
        // are taken from the type-7 insets, while its left and right padding are kept.
        InsetsUtil.apply(binding.appBar, insets);
        InsetValues statusBars = insets.insetsHolder.getInsets(7);
        GameActivityBinding binding2 = activity.binding;
        if (binding2 == null) {
            CharMath.throwUninitialized("binding");
            throw null;
        }
        View content = binding2.content;
        int i2 = statusBars.top;
        int i3 = statusBars.bottom;
        content.setPadding(content.getPaddingLeft(), i2, content.getPaddingRight(), i3);
        return WindowInsetsData.CONSUMED;
    }

    @Override
    public Object execute() {
        return ((Executable) target).call();
    }
}
