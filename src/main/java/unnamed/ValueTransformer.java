/*
 * Generic one-argument function mapping an input I, named oldValue, to an output O.
 */
package unnamed;

public interface ValueTransformer<I, O> {

    O apply(I oldValue);

}
