/*
 * Marks a Kotlin function type taking ten parameters and returning R.
 */
package unnamed;

import kotlin.Function;

public interface TenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Function<R> {

}
