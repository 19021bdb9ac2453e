/*
 * An interface for a Frame that takes in a ByteBuffer and may reject it with InvalidDataException.
 */
package unnamed;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.nio.ByteBuffer;

public interface ByteBufferReceiver extends Frame {
    void receive(ByteBuffer byteBuffer) throws InvalidDataException;
}
