/*
 * Generic single-method interface that turns an ew value into a T.
 */
package unnamed;

public interface Transformer<T> {
    T transform(ew tsVal);
}
