/*
 * Builds one of several objects around the value of a single delegate provider, choosing which one
 * by the int kind fixed at construction. Each get call asks the delegate for a fresh value and
 * returns a new instance wrapping it.
 */
package unnamed;

import io.healthy.dip.core.Server;
import io.healthy.dip.history.ResultHistory;

public final class SwitchingProvider implements Provider2 {
    public final Provider2<Server> delegate;
    public final int kind;

    /**
     * Every branch, and the statement after the switch, stores provider the same way; only kind
     * depends on i.
     */
    public SwitchingProvider(Provider2 provider, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = provider;
                return;

            case 2:
                this.delegate = provider;
                return;

            case 3:
                this.delegate = provider;
                return;

            case 4:
                this.delegate = provider;
                return;
        }
        this.delegate = provider;
    }

    @Override
    public Object get() {
        // kind 0 gives ServerClient, 1 AppUtilsHolder, 2 ResultHistory, 3 ServerRepository and any
        // other value FlowViewModel2; a cast throws ClassCastException if the delegate yields a
        // different type.
        switch (this.kind) {
            default:
                return new FlowViewModel2((FlowRepository)this.delegate.get());

            case 0:
                return new ServerClient(this.delegate.get());

            case 1:
                return new AppUtilsHolder((AppUtils)this.delegate.get());

            case 2:
                return new ResultHistory((JsonFileStorage)this.delegate.get());

            case 3:
                return new ServerRepository(this.delegate.get());
        }
    }
}
