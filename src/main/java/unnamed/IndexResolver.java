/*
 * Declares a lookup that turns a string identifier into an int.
 */
package unnamed;

public interface IndexResolver {
	
	public int resolve(String identifier);
}
