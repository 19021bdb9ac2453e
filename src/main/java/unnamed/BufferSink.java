/*
 * Redeclares close and flush without checked exceptions; write takes a length from a ProtoSink.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(ProtoSink protoSink, long length);
}
