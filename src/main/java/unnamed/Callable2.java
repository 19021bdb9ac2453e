package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Invokes a reflected member.
 */
public interface Callable2<M extends Member> {
    /**
     * Returns the return type of this callable.
     */
    public Type getReturnType();

    /**
     * Returns the parameter types of this callable.
     */
    public List<Type> getParameterTypes();

    /**
     * Returns the underlying member.
     */
    public M getMember();

    /**
     * Invokes the underlying member with the given arguments.
     */
    public Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    /**
     * args must not be null, because args.length is read directly.
     */
    final class ArgumentChecker {
        /**
         * Checks that the number of arguments matches the arity of the callable.
         *
         * @throws IllegalArgumentException if the counts differ
         */
        public static <M extends Member> void verifyArgumentCount(Callable2<? extends M> callable, Object[] args) {
            // Example: arity 2 with three arguments throws "Callable expects 2 arguments, but 3
            // were provided."
            if (CallerExtensions.getArity(callable) != args.length) {
                throw new IllegalArgumentException("Callable expects "
                        + CallerExtensions.getArity(callable) + " arguments, but "
                        + args.length + " were provided.");
            }
        }
    }
}
