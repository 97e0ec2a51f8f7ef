/*
 * Wraps a component factory so that each creation runs inside a named systrace section. The
 * finally block ends the section even when the delegate's factory throws.
 */
package unnamed;

import android.os.Trace;

public final class TracingWrapper implements TracedFactory {
    public final String sectionName;
    public final ComponentEntry delegate;

    public TracingWrapper(String sectionName, ComponentEntry delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object invokeTraced(ComponentLookup lookup) {
        String str = this.sectionName;
        ComponentEntry entry = this.delegate;
        try {
            Trace.beginSection(str);
            return entry.factory.invokeTraced(lookup);
        } finally {
            Trace.endSection();
        }
    }
}
