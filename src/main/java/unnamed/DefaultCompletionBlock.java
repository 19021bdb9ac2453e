/*
 * Provides one shared zero-argument Kotlin function with no effect, for places that need a
 * Function0 completion callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared completion block whose invoke() only returns Unit.
 */
public final class DefaultCompletionBlock extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultCompletionBlock INSTANCE = new DefaultCompletionBlock();

    public DefaultCompletionBlock() {
        // Arity 0 is passed to Lambda to match Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
