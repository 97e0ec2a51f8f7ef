package unnamed;

import java.util.LinkedList;

/**
 * The demolish options of main_downgrades: every group of every key but "queue" (built by
 * DemolishBuildingsDeserializer).
 */
public final class Payload {
    public final LinkedList<OptionGroup> items = new LinkedList<>();
}
