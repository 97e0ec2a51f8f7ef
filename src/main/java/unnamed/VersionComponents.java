// Stands for com.google.firebase.platforminfo.LibraryVersionComponent (ContextVersionReader = its VersionExtractor<Context>).
package unnamed;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class VersionComponents {
    /**
     * An implementer supplies only getTargetSdk. extract, the method Firebase's version registry
     * calls, forwards to it with the same context.
     */
    public interface ContextVersionReader extends LibraryVersionComponent.VersionExtractor<Context> {
        String getTargetSdk(Context context);

        @Override
        default String extract(Context context) { return getTargetSdk(context); }
    }
}
