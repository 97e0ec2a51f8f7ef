/*
 * Stands in for a fragment as lifecycle, view-model-store and saved-state owner. The lifecycle
 * registry and saved-state controller are created lazily by ensureInitialized on first access
 * through getLifecycle, getViewModelStore or getLoader. handleLifecycleEvent does not initialize,
 * so ensureInitialized must run before it is called. getDefaultViewModelCreationExtras builds the
 * extras map that view model factories read: application, owners and fragment arguments.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class FragmentLifecycleOwner implements Owner, SessionProvider, StateOwner {

    /**
     * Both fields stay null until ensureInitialized runs; the null registry is the "not yet
     * initialized" flag.
     */
    public LifecycleStateRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;
    public final BaseFragment fragment;
    public final Store viewModelStore;

    public FragmentLifecycleOwner(BaseFragment fragment, Store viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public final void handleLifecycleEvent(ComponentLifecycle.Event event) {
        // Throws NullPointerException if called before ensureInitialized.
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    public final void ensureInitialized() {
        if (lifecycleRegistry == null) {
            // The registry is assigned first, so any getLifecycle call made by the later steps
            // sees it set and does not re-enter this block.
            lifecycleRegistry = new LifecycleStateRegistry(this);
            savedStateController = SavedStateController.create(this);
            // Restore runs right after creation and before the owners are registered with
            // ViewTreeOwners.
            savedStateController.performRestore();
            ViewTreeOwners.set(this);
        }
    }

    @Override
    public final LifecycleStateRegistry getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public final Config getDefaultViewModelCreationExtras() {
        BaseFragment fragment = this.fragment;
        Context context = fragment.requireContext().getApplicationContext();

        Application application = null;

        // Unwrap context wrappers until the application is found.
        Context ctx = context;
        // If a non-wrapper context is reached before any Application, application stays null and
        // no application entry is added.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Application) {
                application = (Application) ctx;
                break;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }

        Config extras = new MutableConfig();
        Map values = extras.values;

        if (application != null) {
            values.put(((ViewModelAccess.AndroidFactory) null).APPLICATION_KEY, application);
        }
        // This object is registered as both the view-model-store owner and the lifecycle owner.
        values.put(ViewTreeOwners.VIEW_MODEL_OWNER_KEY, this);
        values.put(ViewTreeOwners.LIFECYCLE_OWNER_KEY, this);
        Bundle arguments = fragment.arguments;
        // Fragment arguments are added only when present, so factories see no default-args entry
        // for a fragment without arguments.
        if (arguments != null) {
            values.put(ViewTreeOwners.DEFAULT_ARGS_KEY, arguments);
        }
        return extras;
    }
    @Override
    public final Store getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }
    @Override
    public final SessionManager getLoader() {
        ensureInitialized();
        // The saved-state registry is cast to SessionManager; any other registry type throws
        // ClassCastException.
        return (SessionManager) savedStateController.registry;
    }
}
