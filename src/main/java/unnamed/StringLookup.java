/*
 * Single-method interface that maps a string key to a LookupResult.
 */
package unnamed;

public interface StringLookup {
  LookupResult find(String key);
}
