/*
 * Holds two n9 constants built once in the static initializer from z01's enhanced nullability and
 * mutability names, and wraps any value in an ed0 with null as its second argument.
 */
package unnamed;

public final class NullabilityAnnotations {
    public static final n9 MUTABILITY_ANNOTATION;
    public static final n9 NULLABILITY_ANNOTATION;

    public static final <T> ed0<T> withoutAnnotations(T value) {
        return new ed0<>(value, null);
    }

    static {
        FqName fqName = z01.o;
        Intrinsics.g(fqName, "ENHANCED_NULLABILITY_ANNOTATION");
        NULLABILITY_ANNOTATION = new n9(fqName);
        FqName fqName2 = z01.p;
        Intrinsics.g(fqName2, "ENHANCED_MUTABILITY_ANNOTATION");
        MUTABILITY_ANNOTATION = new n9(fqName2);
    }
}
