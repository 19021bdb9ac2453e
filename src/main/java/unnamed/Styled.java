/*
 * Marker interface that adds nothing beyond TypedListener and only tags a type as Styled.
 */
package unnamed;

public interface Styled extends TypedListener {}
