/*
 * Declares a yes-or-no test applied to a single int value.
 */
package unnamed;

public interface IntFilter {
	
	boolean accepts(int value);
}
