/*
 * A forwarding wrapper over a SinkWriter that always reports itself supported. Wrapping another
 * delegate builds a fresh DelegatingSource around that delegate and leaves this instance
 * unchanged.
 */
package unnamed;

public final class DelegatingSource extends ForwardingBase {
    public DelegatingSource(SinkWriter sinkWriter) {
        super(sinkWriter);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final SinkWrapper wrap(SinkWriter delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        return new DelegatingSource(delegate);
    }
}
