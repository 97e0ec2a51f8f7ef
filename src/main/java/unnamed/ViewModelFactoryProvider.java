/*
 * Returns the view-model factory already injected into a fragment, chosen by index. Index 0 reads
 * MenuNavFragment.vmFactory, and any other value reads RecruitmentFragment.vmFactory.
 */
package unnamed;

import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

public final class ViewModelFactoryProvider implements NoArgFunction {
    public final int index;
    public final androidx.fragment.app.Fragment host;

    public ViewModelFactoryProvider(int i, androidx.fragment.app.Fragment baseFragment2) {
        this.index = i;
        this.host = baseFragment2;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        int i = this.index;
        androidx.fragment.app.Fragment baseFragment2 = this.host;
        // host must be the fragment type that matches index, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                NavigatorFactory navigatorFactory = ((MenuNavFragment) baseFragment2).vmFactory;
                if (navigatorFactory != null) {
                    return navigatorFactory;
                }
                // A factory that has not been injected yet goes to throwUninitializedProperty with
                // the name "vmFactory" instead of returning null.
                Equality.throwUninitializedProperty("vmFactory");
                throw null;
            default:
                NavigatorFactory navigatorFactory2 = ((RecruitmentFragment) baseFragment2).vmFactory;
                if (navigatorFactory2 != null) {
                    return navigatorFactory2;
                }
                Equality.throwUninitializedProperty("vmFactory");
                throw null;
        }
    }
}
