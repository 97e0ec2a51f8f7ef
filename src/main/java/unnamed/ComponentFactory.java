/*
 * Builds a RuntimeComponent graph by hand from a Context held in value. createComponent creates
 * the executor, context, registry, config, store, scheduler and runtime providers in dependency
 * order. One store provider is shared by every factory that needs it, and most providers are
 * wrapped in Memoizer.of.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

@VisibleForTesting
public class ComponentFactory {
    public Object value;

    /**
     * Kind 4 stores a ResultHolder and every other kind an AtomicReference holding null; value
     * must be set to a Context before createComponent is called.
     */
    public ComponentFactory(int kind) {
        switch (kind) {
            case 4:
                value = new ResultHolder<>();
                break;
            default:
                value = new AtomicReference<>(null);
                break;
        }
    }

    public RuntimeComponent createComponent() {
        Context context = (Context) this.value;
        // If value is still null, this throws IllegalStateException whose message is Context's
        // canonical name followed by " must be set".
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.executorProvider = Memoizer.of(ExecutorModule.Holder.INSTANCE);
        InstanceProvider contextProvider = new InstanceProvider<>(context);
        component.contextProvider = contextProvider;
        ContextWrapperFactory healthManagerPath = new ContextWrapperFactory(contextProvider);
        component.registryProvider = Memoizer.of(new RegistryFactory(contextProvider, healthManagerPath));
        InstanceProvider contextSource = component.contextProvider;
        component.nameSource = new NameSource(contextSource);
        Provider configProvider = component.configProvider = Memoizer.of(new ConfigFactory(contextSource));
        Provider storeProvider = Memoizer.of(new StoreFactory(component.nameSource, configProvider));
        component.storeProvider = storeProvider;
        ClockProvider guardProvider = new ClockProvider();
        // The scheduler factory is not memoized and is handed as-is to the dispatcher, uploader
        // and initializer factories below.
        SchedulerFactory schedulerFactory = new SchedulerFactory(component.contextProvider, storeProvider, guardProvider);
        Provider<Executor> executorProvider = component.executorProvider;
        Provider registryProvider = component.registryProvider;
        DispatcherFactory dispatcherBinding = new DispatcherFactory(executorProvider, registryProvider, schedulerFactory, storeProvider, storeProvider);
        UploaderFactory serviceCategory = new UploaderFactory(component.contextProvider, registryProvider, storeProvider, schedulerFactory, executorProvider, storeProvider, storeProvider);
        InitializerFactory rolloutsChunkIndexCache = new InitializerFactory(executorProvider, storeProvider, schedulerFactory, storeProvider);
        // The dispatcher, uploader and initializer factories are stored in no field of their own;
        // the component holds them through the memoized runtime provider.
        component.runtimeProvider = Memoizer.of(new RuntimeFactory(dispatcherBinding, serviceCategory, rolloutsChunkIndexCache));
        return component;
    }

    /**
     * Leaves value null, so it must be assigned before createComponent is called.
     */
    public ComponentFactory() {
    }
}
