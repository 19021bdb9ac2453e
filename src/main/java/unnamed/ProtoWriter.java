/*
 * Writer that combines BufferSink with a WritableByteChannel. Each write method returns a
 * ProtoWriter so calls can be chained, and finish yields a ProtoSink.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ProtoWriter extends BufferSink, WritableByteChannel {
    ProtoWriter writeString(String str);

    ProtoWriter writeBytes(byte[] bytes);

    ProtoWriter writeMessage(ByteString byteString);

    ProtoWriter writeInt(int value);

    ProtoWriter writeLong(long value);

    ProtoWriter writeVarInt(int value);

    ProtoWriter writeVarLong(long value);

    ProtoWriter writeUInt(int value);

    ProtoWriter reset();

    ProtoSink finish();

    @Override
    void flush();
}
