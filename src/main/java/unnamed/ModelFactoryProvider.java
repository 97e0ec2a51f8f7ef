/*
 * Each get builds a new MapModel from the stored component's appComponent and gameComponent
 * fields, with 1 as the third argument.
 */
package unnamed;

public final class ModelFactoryProvider implements DependencyProvider<Object> {

    public final GameComponent factory;

    public ModelFactoryProvider(GameComponent factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        GameComponent fac = this.factory;
        return new MapModel(fac.appComponent, fac.gameComponent, 1);
    }
}
