/*
 * Provides a builder base whose generic readFrom delegates to the subclass's mergeFrom. It also
 * provides an input stream wrapper that caps how many bytes can be read or skipped from an
 * underlying stream. The wrapper keeps the bytes left in one counter, which every read, skip and
 * available call consults.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public abstract class AbstractMessage implements ProtoMessage {
    public static abstract class AbstractMessageBuilder<BuilderType extends AbstractMessage.AbstractMessageBuilder>
            implements ProtoMessage.Builder {

        public abstract BuilderType mergeFrom(CodedInput input, ProtoExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException;

        /**
         * Returns whatever mergeFrom returns, typed as the generic builder interface.
         */
        @Override
        public ProtoMessage.Builder readFrom(CodedInput input, ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return mergeFrom(input, extensionRegistry);
        }

        /**
         * A stream which limits reading from an underlying stream to a specified number of bytes.
         */
        public static final class LimitedInputStream extends FilterInputStream {

            /**
             * Bytes still allowed; each successful read or skip lowers it, and once it reaches
             * zero every read reports end of stream.
             */
            public int remaining;

            public LimitedInputStream(InputStream in, int limit) {
                super(in);
                remaining = limit;
            }

            @Override
            public int available() throws IOException {
                return Math.min(super.available(), remaining);
            }

            @Override
            public int read() throws IOException {
                // Once the limit is used up, this returns end of stream without touching the
                // underlying stream.
                if (remaining <= 0) {
                    return -1;
                }
                final int result = super.read();
                if (result >= 0) {
                    --remaining;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // Skips at most remaining bytes, so a skip of 100 with 10 left asks the underlying
                // stream for only 10.
                final long result = super.skip(Math.min(n, remaining));
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (remaining <= 0) {
                    return -1;
                }
                // len is clamped to remaining, and a result of -1 leaves the count unchanged.
                final int result = super.read(b, off, Math.min(len, remaining));
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }

        }
    }
}
