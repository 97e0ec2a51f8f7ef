/*
 * Immutable AutoValue config with a context, a name, and primary and secondary client options.
 */
package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientConfig {
        public abstract Context context();

        public abstract String name();

        public abstract ClientOptions primaryOptions();

        public abstract ClientOptions secondaryOptions();
}
