/*
 * Calls a reflective Method and reports its raw return type and a list of parameter types.
 * StaticMethodInvoker takes the receiver as the first element of args and lists only the declaring
 * class as its parameter type; BoundMethodInvoker keeps a fixed receiver and passes every element
 * of args on as an argument. Both check the argument count with Callable2.ArgumentChecker before
 * invoking, and getMember returns null for both.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public abstract class MethodInvoker implements Callable2 {
    public final Method method;
    public final Type returnType;
    public final List<Type> parameterTypes;

    /**
     * The third argument is ignored. The return type is the method's raw Class, so any generic
     * type information is lost.
     */
    public MethodInvoker(Method method, List parameterTypes, u30 marker) {
        this.method = method;
        this.parameterTypes = parameterTypes;
        Class<?> returnType2 = method.getReturnType();
        p40.g(returnType2, "unboxMethod.returnType");
        this.returnType = returnType2;
    }

    @Override
    public final Type getReturnType() {
        return this.returnType;
    }

    @Override
    public final List<Type> getParameterTypes() {
        return this.parameterTypes;
    }

    @Override
    public Member getMember() {
        return null;
    }

    public static final class StaticMethodInvoker extends MethodInvoker {
        public StaticMethodInvoker(Method method) {
            super(method, ViewExtensions.singletonListOf(method.getDeclaringClass()), null);
        }

        @Override
        public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
            p40.h(args, "args");
            Callable2.ArgumentChecker.verifyArgumentCount(this, args);
            // args[0] is the object the method is invoked on.
            Object instance = args[0];

            // With only the receiver present, the method gets an empty argument array: args {obj}
            // calls method on obj with no arguments.
            if (args.length <= 1) {
                Object[] emptyArray = new Object[0];
                return method.invoke(instance, Arrays.copyOf(emptyArray, emptyArray.length));
            }
            // Otherwise the part of args that xb.X builds from index 1 to args.length becomes the
            // argument list.
            Object[] argsOnly = xb.X(args, 1, args.length);
            return method.invoke(instance, Arrays.copyOf(argsOnly, argsOnly.length));
        }
    }

    public static final class BoundMethodInvoker extends MethodInvoker implements qk {
        /**
         * Set once at construction, so callers pass only the method's own arguments.
         */
        public final Object receiver;

        public BoundMethodInvoker(Method method, Object receiver) {
            super(method, jc0.g, null);
            this.receiver = receiver;
        }

        @Override
        public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
            p40.h(args, "args");
            Callable2.ArgumentChecker.verifyArgumentCount(this, args);
            Object instance = this.receiver;
            // Arrays.copyOf gives invoke a new array, not the caller's.
            return method.invoke(instance, Arrays.copyOf(args, args.length));
        }
    }
}
