/*
 * Adds no members and gives j61 another name.
 */
package unnamed;

public interface TypedListener extends j61 {
}
