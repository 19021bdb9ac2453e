/*
 * Wraps a ResetTarget as a no-argument function for callers that take a Function0; its result is
 * Unit.
 */
package unnamed;

public final class ResetOwnerAction extends Lambda implements Function0 {
    public final ResetTarget owner;

    public ResetOwnerAction(ResetTarget owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Each invocation resets the owner with 0L.
        this.owner.reset(0L);
        return Unit.INSTANCE;
    }
}
