package unnamed;

/**
 * The map's options (settings button): which extra layers the map shows - churches, relics (the
 * current village's, all, or the old relic system's), watchtowers; whether unattackable villages
 * are hidden.
 */
public final class OptionalMapDialog {
    public boolean showChurch;
    public boolean showRelics;
    public boolean showCurrentVillageRelic;
    public boolean showAllRelics;
    public boolean showWatchtowers;
    /** Villages the player may not attack are left off the map. */
    public boolean hideUnattackable;
}
