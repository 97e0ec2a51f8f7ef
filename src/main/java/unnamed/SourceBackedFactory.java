/*
 * Each get builds a new FactorySubcomponent from the stored GameComponent's appComponent and
 * gameComponentImpl; nothing is cached.
 */
package unnamed;

public final class SourceBackedFactory implements ProviderWrapper<Object> {
    public final GameComponent source;

    public SourceBackedFactory(GameComponent gameComponent) {
        this.source = gameComponent;
    }

    @Override
    public final Object get() {
        GameComponent gameComponent = this.source;
        return new FactorySubcomponent(gameComponent.appComponent, gameComponent.gameComponentImpl);
    }
}
