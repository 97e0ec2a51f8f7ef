/*
 * Passes a click on a row's view to the fragment's swipe helper, which decides what the click
 * does. It is the first handler given to the folder controller. The helper is created in the
 * fragment's onCreate, so a click before then ends in Kotlin's uninitialized-property exception.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;




import android.view.View;

final class ItemClickHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    final SelectFolderFragment fragment;

    ItemClickHandler(SelectFolderFragment selectFolderFragment) {
        super(1);
        this.fragment = selectFolderFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onItemClicked((View) obj);
        return Unit.INSTANCE;
    }

    public final void onItemClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SwipeHelper helper = null;
        SwipeHelper current = fragment.getSwipeHelper();
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
        } else {
            helper = current;
        }
        helper.handleClick(view);
    }
}
