/*
 * Models JVM types as one of three nested kinds: a primitive, an array of another JvmType, or an
 * object type held by name. One shared Primitive instance exists for each primitive, plus VOID.
 * toString hands every kind to JvmTypeRenderer, so all text output comes from there.
 */
package unnamed;

public abstract class JvmType {
    public static final JvmType.Primitive BOOLEAN = new JvmType.Primitive(PrimitiveType.BOOLEAN);

    public static final JvmType.Primitive CHAR = new JvmType.Primitive(PrimitiveType.CHAR);

    public static final JvmType.Primitive BYTE = new JvmType.Primitive(PrimitiveType.BYTE);

    public static final JvmType.Primitive SHORT = new JvmType.Primitive(PrimitiveType.SHORT);

    public static final JvmType.Primitive INT = new JvmType.Primitive(PrimitiveType.INT);

    public static final JvmType.Primitive FLOAT = new JvmType.Primitive(PrimitiveType.FLOAT);

    public static final JvmType.Primitive LONG = new JvmType.Primitive(PrimitiveType.LONG);

    public static final JvmType.Primitive DOUBLE = new JvmType.Primitive(PrimitiveType.DOUBLE);
    
    /**
     * VOID is a Primitive with no primitive type, so it can be told apart from no value.
     */
    public static final JvmType VOID = new JvmType.Primitive(null);

    public JvmType() {}

    /**
     * The nested subclasses call this constructor with null; the marker is ignored.
     */
    public JvmType(DefaultConstructorMarker marker) {}

    public static final class ArrayType extends JvmType {
        public final JvmType elementType;

        public ArrayType(JvmType elementType) {
            super(null);
            // A null element type throws here, before the field is set.
            Intrinsics.checkNotNullParameter(elementType, "elementType");
            this.elementType = elementType;
        }
    }

    public static final class ObjectType extends JvmType {
        public final String name;

        public ObjectType(String name) {
            super(null);
            this.name = name;
        }
    }

    public static final class Primitive extends JvmType {
        public final PrimitiveType primitiveType;

        public Primitive(PrimitiveType primitiveType) {
            super(null);
            // A null primitiveType is accepted, and VOID relies on that.
            this.primitiveType = primitiveType;
        }
    }

    @Override
    public String toString() {
        return JvmTypeRenderer.INSTANCE.render(this);
    }
}
