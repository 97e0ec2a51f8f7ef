/*
 * Fills the dependency fields of an AuthAccountFragment received as a plain Object. The
 * translation and session manager come from the component's providers, and the navigation
 * controller is built by the module on each call.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;

public final class AuthAccountFragmentInjector implements Injector
{

    public final AppComponent component;
    public final DataSource module;

    public AuthAccountFragmentInjector(final AppComponent component, final DataSource module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(final Object o) {
        // The cast throws ClassCastException if any other object is passed, before any field is
        // set.
        final AuthAccountFragment authAccountFragment = (AuthAccountFragment)o;
        final AppComponent component = this.component;
        authAccountFragment.translation = component.translationProvider.get();
        authAccountFragment.sessionManager = component.sessionManagerProvider.get();
        authAccountFragment.navigationController = this.module.provideNavigationController();
    }
}
