/*
 * Copies the village's resource values into final fields once, so later changes to the source
 * object do not show here.
 */
package unnamed;

/** The current village's resources as the top bar shows them (GameNavFragment.updateResourceCounts). */
public final class ResourceCounts {
    public final int wood;
    public final int clay;
    public final int iron;
    public final int pop;
    public final int popMax;
    public final int storageMax;

    public ResourceCounts(VillageResources resources) {
        this.wood = resources.getWood();
        // clay is read from getStone.
        this.clay = resources.getStone();
        this.iron = resources.getIron();
        this.pop = resources.getPopulation();
        this.popMax = resources.getMaxPopulation();
        this.storageMax = resources.getStorageMax();
    }
}
