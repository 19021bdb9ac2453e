/*
 * Read-only view of a WebSocket frame: final flag, opcode, payload and masked flag, with six
 * opcode kinds.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface WebSocketFrame {
    boolean isFinal();
    Opcode getOpcode();
    ByteBuffer getPayload();
    boolean isMasked();

    enum Opcode {
        CONTINUOUS,
        TEXT,
        BINARY,
        PING,
        PONG,
        CLOSING,
    }
}
