/*
 * Adapts a ComponentRegistrar to the Firebase inject Provider interface; get returns the exact
 * instance passed to the constructor and creates nothing.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

public final class ComponentRegistrarProvider implements com.google.firebase.inject.Provider {
    public final ComponentRegistrar registrar;

    public ComponentRegistrarProvider(ComponentRegistrar componentRegistrar) {
        registrar = componentRegistrar;
    }

    @Override
    public final Object get() {
        return registrar;
    }
}
