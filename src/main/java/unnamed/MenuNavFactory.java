/*
 * Builds a fresh MenuNavFragmentInjector from the stored app and game components on each call,
 * ignoring its argument.
 */
package unnamed;

public final class MenuNavFactory implements Component.Factory {
    public final AppComponent dispatcher;
    public final GameComponent reporter;

    public MenuNavFactory(AppComponent appComponent, GameComponent gameComponent) {
        this.dispatcher = appComponent;
        this.reporter = gameComponent;
    }

    @Override
    public final Component createPresenter(Object object) {
        return new MenuNavFragmentInjector(this.dispatcher, this.reporter);
    }
}
