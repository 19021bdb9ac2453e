/*
 * Adds no members; it is a named subtype of ChatMessage.Callback.
 */
package unnamed;

public interface MarkerCallback extends ChatMessage.Callback  {
}
