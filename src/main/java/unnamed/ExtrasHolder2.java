/*
 * Exposes a map given at construction as image metadata extras. getExtras returns that same map,
 * so later changes to it show through.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtrasHolder2 implements com.facebook.imagepipeline.image.HasImageMetadata {
    public final Map<String, Object> extras;

    public ExtrasHolder2(HashMap hashMap) {
        this.extras = hashMap;
    }

    @Override
    public final Map<String, Object> getExtras() {
        return this.extras;
    }
}
