package unnamed;

/**
 * One requirement of a construction option ("require": {"farm": {"name": "Farm", "level": 3}}),
 * filled by BuildingsDeserializer.
 */
public final class BuildingRequirement {
    public String name;
    public String level;
}
