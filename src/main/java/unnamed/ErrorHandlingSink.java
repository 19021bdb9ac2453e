package unnamed;

import java.io.IOException;

/**
 * Sink that handles all IO Exceptions encountered in the delegate sink
 * by passing the exception to onException.
 *
 * If an exception occurs, all subsequent writes to the sink are skipped and close and flush do nothing.
 */
public class ErrorHandlingSink extends ForwardingSink {

    /**
     * Set on the first failure and never cleared. After that, write, close and flush do nothing to
     * the delegate.
     */
    public boolean hasErrored;
    public final Function1<IOException, Unit> onException;

    public ErrorHandlingSink(BufferSink delegate, Function1<? super IOException, Unit> onException) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public void write(ProtoSink source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (hasErrored) {
            // Drains the bytes anyway, so the caller's source is consumed as though the write
            // succeeded.
            source.skip(byteCount);
            return;
        }
        try {
            // lets the IOException of the delegate be caught here
            if (false) {
                throw (IOException) null;
            }
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrored = true;
            // Every method checks hasErrored first, so onException runs at most once per sink.
            onException.invoke(e);
        }
    }

    @Override
    public void close() {
        if (hasErrored) {
            return;
        }
        try {
            // lets the IOException of the delegate be caught here
            if (false) {
                throw (IOException) null;
            }
            // If an earlier write failed, the delegate is never closed through this sink.
            super.close();
        } catch (IOException e) {
            hasErrored = true;
            onException.invoke(e);
        }
    }

    @Override
    public void flush() {
        if (hasErrored) {
            return;
        }
        try {
            // lets the IOException of the delegate be caught here
            if (false) {
                throw (IOException) null;
            }
            // Flushes the delegate directly rather than through super.
            delegate.flush();
        } catch (IOException e) {
            hasErrored = true;
            onException.invoke(e);
        }
    }
}
