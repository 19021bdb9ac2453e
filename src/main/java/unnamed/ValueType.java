/*
 * Declaration container that reports the Java class of its values.
 */
package unnamed;

public interface ValueType extends DeclarationContainer {
   Class<?> getValueType();
}
