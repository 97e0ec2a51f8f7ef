/*
 * Copies the components a registrar supplies into a new list, replacing each named component with
 * a copy whose factory is a TracingWrapper around the original; unnamed components pass through
 * unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentCollector {
    public final List<FirebaseComponent<?>> collectComponents(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        for (FirebaseComponent<?> component : componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // Every field except the factory is carried over, so interfaces, dependencies and
                // published events stay as declared.
                component = new FirebaseComponent<>(name, component.interfaces, component.dependencies, component.instantiation, component.type, new TracingWrapper(name, component), component.publishedEvents);
            }
            components.add(component);
        }
        return components;
    }
}
