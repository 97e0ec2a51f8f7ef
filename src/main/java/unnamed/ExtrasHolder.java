/*
 * Contract for reading and writing string-keyed extra values, singly or as a map.
 */
package unnamed;

import java.util.Map;

public interface ExtrasHolder {
    Map<String, Object> getExtras();

    void putExtras(Map<String, ? extends Object> extras);

    <E> E getExtra(String key);

    void putExtra(Object value, String key);
}
