/*
 * Queued task that writes a stream reset with the given error code through the connection's
 * writer, then removes that stream id from the connection's streams while synchronized on the
 * connection; the write itself runs outside that lock.
 */
package unnamed;

public final class ResetStreamTask extends QueueTask {
    public final Connection connection;
    public final int streamId;
    public final okhttp3.internal.http2.a errorCode;

    public ResetStreamTask(String name, boolean daemon, String taskName, boolean taskDaemon, Connection connection, int streamId, okhttp3.internal.http2.a errorCode) {
        super(taskName, taskDaemon);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public long runOnce() {
        connection.writer.rstStream(streamId, errorCode);
        synchronized (connection) {
            connection.streams.remove(streamId);
        }
        return -1L;
    }
}
