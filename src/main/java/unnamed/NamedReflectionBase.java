/*
 * Passes receiver, owner class, name, signature and flags unchanged to ReflectionReference.
 */
package unnamed;

public abstract class NamedReflectionBase extends ReflectionReference {
    public NamedReflectionBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
