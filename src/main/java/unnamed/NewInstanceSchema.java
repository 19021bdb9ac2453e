/*
 * Single-method contract that maps one object to another.
 */
package unnamed;

public interface NewInstanceSchema {
    Object transform(Object input);
}
