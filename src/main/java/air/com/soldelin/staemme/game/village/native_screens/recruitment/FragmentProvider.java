/*
 * A zero-argument function that returns the RecruitmentFragment it was built with. StoreProvider
 * calls it to reach that fragment's ViewModelStore.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * 返回所属的fragment
 **/

public final class FragmentProvider extends Lambda implements Function0 {
    public final RecruitmentFragment fragment;

    public FragmentProvider(final RecruitmentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
