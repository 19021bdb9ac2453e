package unnamed;

/**
 * Shared completion block whose d() only returns ax2.a.
 */
public final class DefaultCompletionBlock extends t61 implements im0 {
    public static final DefaultCompletionBlock INSTANCE = new DefaultCompletionBlock();

    public DefaultCompletionBlock() {
        super(0);
    }

    @Override
    public Object d() {
        return ax2.a;
    }
}
