/*
 * Wraps the j52 constructor as a single callable object shared through INSTANCE: b turns its one
 * argument into a new j52, while a, g and i report the constructor name, owning class and
 * signature.
 */
package unnamed;

import java.lang.reflect.Constructor;

// Function reference to the j52 constructor that takes a reflected Constructor.
public final class ConstructorFunction extends on0 implements km0 {
    public static final ConstructorFunction INSTANCE = new ConstructorFunction();

    public ConstructorFunction() {
        super(1);
    }

    @Override
    public final String a() {
        return "<init>";
    }

    @Override
    public final u21 g() {
        return c62.a(j52.class);
    }

    @Override
    public final String i() {
        return "<init>(Ljava/lang/reflect/Constructor;)V";
    }

    @Override
    public Object b(Object p0) {
        // The cast throws ClassCastException for anything that is not a Constructor, before the
        // p40.h check runs on it.
        Constructor constructor = (Constructor) p0;
        p40.h(constructor, "p0");
        return new j52(constructor);
    }
}
