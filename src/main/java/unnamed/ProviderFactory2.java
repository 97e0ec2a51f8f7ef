/*
 * Each get builds a new ComponentProvider from the owning GameComponent's app and retained
 * components; nothing is cached between calls.
 */
package unnamed;

public final class ProviderFactory2 implements DependencyProvider<Object>
{
    public final GameComponent owner;

    public ProviderFactory2(GameComponent owner)
    {
        this.owner = owner;
    }

    @Override
    public final Object get()
    {
        GameComponent owner = this.owner;
        return new ComponentProvider(owner.appComponent, owner.retainedComponent, 1);
    }
}
