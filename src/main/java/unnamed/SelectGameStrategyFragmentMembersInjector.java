/*
 * Injects the fields of a SelectGameStrategyFragment. The constructor builds a
 * SelectGameStrategyVMFactory from providers of the app and fragment components, plus two
 * providers built from the fragment itself. c() later fills the fragment's translation, config and
 * viewModelFactory fields. The viewModelFactory is a NavigatorFactory over a read-only map from
 * view model class to provider, covering six classes.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import java.util.Collections;
import java.util.Map;

public final class SelectGameStrategyFragmentMembersInjector implements i8 {

    public final SelectGameStrategyVMFactory viewModelFactory;
    public final DataSource fragmentComponent;
    public final AppComponent appComponent;

    public SelectGameStrategyFragmentMembersInjector(AppComponent appComponent, DataSource dataSource,
                                                     SelectGameStrategyFragment selectGameStrategyFragment) {
        this.appComponent = appComponent;
        this.fragmentComponent = dataSource;
        // Both providers below wrap this same module instance, and each is built with the argument
        // 1.
        oi1 moduleInstance = oi1.a(selectGameStrategyFragment);
        NavGraphMapProvider navGraphMapProvider = new NavGraphMapProvider(moduleInstance, 1);
        InvalidSessionProvider invalidSessionProvider = new InvalidSessionProvider(moduleInstance, 1);
        wl2<r3> firstProvider = appComponent.v;
        wl2<com.hcaptcha.sdk.a> hCaptchaProvider = dataSource.r;
        wl2<ed> lastProvider = appComponent.t;
        this.viewModelFactory = new SelectGameStrategyVMFactory(navGraphMapProvider, firstProvider, hCaptchaProvider,
                invalidSessionProvider, lastProvider);
    }

    @Override
    public final void c(Object obj) {
        injectSelectGameStrategyFragment((SelectGameStrategyFragment) obj);
    }

    private SelectGameStrategyFragment injectSelectGameStrategyFragment(SelectGameStrategyFragment selectGameStrategyFragment) {
        // Translation and config are fetched from the app component's providers on each injection.
        selectGameStrategyFragment.translation = this.appComponent.k.get();
        selectGameStrategyFragment.config = this.appComponent.q.get();
        // Called with 6, the number of entries put below. All six keys are distinct classes, so
        // none overwrites another.
        Map map = gg.i(6);
        map.put(wy0.class, fragmentComponent.s);
        map.put(tg.class, fragmentComponent.t);
        map.put(LoginState.class, fragmentComponent.u);
        map.put(as2.class, fragmentComponent.v);
        map.put(g12.class, fragmentComponent.w);
        map.put(SelectGameStrategyVM.class, this.viewModelFactory);
        // Never empty here, since six entries were just put. The map is wrapped read-only before
        // NavigatorFactory receives it.
        Map viewModels = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
        selectGameStrategyFragment.viewModelFactory = new NavigatorFactory(viewModels);
        return selectGameStrategyFragment;
    }
}
