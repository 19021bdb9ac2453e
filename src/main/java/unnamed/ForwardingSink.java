/*
 * Forwarding wrapper around a Sink; wrap builds another synchronous wrapper for the given sink.
 */
package unnamed;

public final class ForwardingSink extends ForwardingBase {

    @Override
    public SinkWrapper wrap(Sink sink) {
        return new ForwardingSink(sink);
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    public ForwardingSink(Sink worker) {
        super(worker);
    }
}
