package air.com.soldelin.common.response.map.search;

/**
 * One row of m/g/map_search: six strings - village id, village name, x, y, points and the owner's
 * player id ("0" for a barbarian village).
 */
public final class MapSearchItem {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
}
