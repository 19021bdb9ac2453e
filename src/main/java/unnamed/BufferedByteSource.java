/*
 * Declares a readable byte source that is also a NIO ReadableByteChannel, offering typed reads,
 * UTF-8 and charset decoding, search, lookahead through peek and skipping.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends Source, ReadableByteChannel {
    ProtoSink buffer();

    boolean exhausted();

    long indexOf(ByteString byteString);

    ProtoSink peek();

    byte readByte() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long readLong() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    String readString(Charset charset);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    /**
     * This declares EOFException when too few bytes are available, while request below answers
     * with a boolean and declares no exception.
     */
    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    int select(SelectOptions options);

    void skip(long byteCount) throws EOFException;
}
