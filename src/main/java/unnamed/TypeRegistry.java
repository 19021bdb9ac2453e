/*
 * Looks up a class's Registration, or reports whether one exists.
 */
package unnamed;

public interface TypeRegistry {
    Registration getRegistration(Class<?> cls);
    boolean hasRegistration(Class<?> cls);
}
