package unnamed;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared values of the recruitment list models: the unit icons by unit key, built on first use.
 */
public final class ModelUtil {
    public static final Lazy<Map<String, Integer>> unitIcons = LazyKt.lazy(new UnitIconProvider());

    private ModelUtil() {
    }
}
