/*
 * Adds no members to nt; it only names a narrower type.
 */
package unnamed;

public interface Marker extends nt {}
