/*
 * Each get builds a new ProvidedSubcomponent from the stored GameComponent's appComponent and
 * gameComponentImpl; nothing is cached.
 */
package unnamed;

public final class SourceBackedProvider implements ProviderWrapper<Object> {
    public final GameComponent source;

    public SourceBackedProvider(GameComponent gameComponent) {
        this.source = gameComponent;
    }

    @Override
    public final Object get() {
        GameComponent gameComponent = this.source;
        return new ProvidedSubcomponent(gameComponent.appComponent, gameComponent.gameComponentImpl);
    }
}
