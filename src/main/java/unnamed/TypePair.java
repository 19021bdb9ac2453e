/*
 * Marker interface parameterised by two types and declaring no methods.
 */
package unnamed;

public interface TypePair<T, U> {
}
