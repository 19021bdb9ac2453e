/*
 * A singleton callable reference to the MethodWrapper constructor. invoke takes a Method, rejects
 * null through checkNotNullParameter and returns a new wrapper. The name and JVM descriptor
 * describe a constructor that takes one Method and returns void.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodWrapperConstructor extends CallableReference implements ClickCallback {
    public static final MethodWrapperConstructor INSTANCE = new MethodWrapperConstructor();

    @Override
    public Object invoke(Object argument) {
        Method method = (Method) argument;
        Intrinsics.checkNotNullParameter(method, "p0");
        return new MethodWrapper(method);
    }

    public MethodWrapperConstructor() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final DeclarationContainer getKotlinClass() {
        return Reflection.getOrCreateKotlinClass(MethodWrapper.class);
    }

    @Override
    public final String getDescription() {
        return "<init>(Ljava/lang/reflect/Method;)V";
    }
}
