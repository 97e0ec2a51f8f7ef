package unnamed;

/** The "result" of m/g/village_data; nothing reads its members. */
public final class VillageData {
}
