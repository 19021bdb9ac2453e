/*
 * Declares a single lookup from a String name to a cs2 result.
 */
package unnamed;

public interface NameLookup {
  cs2 find(String name);
}
