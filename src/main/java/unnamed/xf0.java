/*
 * Empty abstract class with two type parameters, the first bounded by the shaded protobuf type c0.
 */
package unnamed;

public abstract class xf0<ContainingType extends com.google.crypto.tink.shaded.protobuf.c0, Type> {}
