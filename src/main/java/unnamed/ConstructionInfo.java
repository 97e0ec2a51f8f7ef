package unnamed;

import java.util.LinkedList;

/**
 * The "buildings" of main_construction_info: one ConstructionOption per building, in the server's
 * order (built by BuildingsDeserializer).
 */
public final class ConstructionInfo {
    public final LinkedList<ConstructionOption> buildings = new LinkedList<>();

    public ConstructionInfo(int flags) {
    }
}
