/*
 * Holds two objects and, as a component, fills a GameNavFragment's dependencies: preferences,
 * settings sync, server sync and event bus come from the first object's providers, and the web
 * controller from the second's.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.GameNavFragment;

import android.content.Context;

public final class ContextHolder2 implements Component
{
    public final Object context;
    public final Object appContext;

    public ContextHolder2(ChainElement context, ChainNode appContext)
    {
        ChainElement.Primary first;
        ChainElement.Secondary second;

        first = ChainElement.Primary.INSTANCE;
        second = ChainElement.Secondary.INSTANCE;

        this.context = context;
        this.appContext = appContext;

        return;
    }

    public ContextHolder2(Context context)
    {
        Checks.checkNotNull(context);

        Context appContext = context.getApplicationContext();
        Checks.checkNotNullMessage(appContext, "Application context can't be null");

        // Both fields end up holding the application context rather than the context passed in.
        this.context = appContext;

        this.appContext = this.context;

        return;
    }

    @Override
    public void inject(Object o)
    {
        // The casts need a GameNavFragment target, an AppComponent in context and a GameComponent
        // in appContext, or ClassCastException is thrown. Each provider's get is called once per
        // injection.
        GameNavFragment target = (GameNavFragment)o;
        AppComponent src1 = (AppComponent)this.context;

        target.preferences = src1.preferencesProvider.get();
        target.settingsSync = src1.settingsSyncProvider.get();
        target.webController = ((GameComponent)(this.appContext)).webControllerProvider.get();
        target.serverSync = src1.serverSyncProvider.get();
        target.eventBus = src1.eventBusProvider.get();

        return;
    }

    public ContextHolder2(Object host, Object forwarder)
    {
        this.context = host;
        this.appContext = forwarder;

        return;
    }
}
