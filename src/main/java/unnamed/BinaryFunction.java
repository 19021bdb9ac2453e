/*
 * Two-argument function that returns a result, typed as a Kotlin Function.
 */
package unnamed;

import kotlin.Function;

public interface BinaryFunction<P1, P2, R> extends Function<R> {
    R apply(P1 p1, P2 p2);
}
