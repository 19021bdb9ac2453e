/*
 * Bundles many unrelated single-method callbacks into one class. Each constructor stores one
 * target object and a kind number, and each interface method casts target to the type it needs;
 * apply, execute, then and recycle also switch on kind. apply uploads a gzip-compressed JSON log
 * batch over HTTP, runs SQL against an event database or groups event metadata from a cursor.
 * execute and then cover event cleanup, rescheduling of active contexts, deletion of crash report
 * files after enqueueing, and releasing a latch. The remaining methods forward to media playback
 * helpers, a review flow launcher and buffer pools.
 */
package unnamed;

import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;


import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.encoders.EncodingException;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Which of these interface methods is meaningful for an instance depends on the constructor used,
 * since each method expects its own target type.
 */
public final class TaskAdapter implements Executor2.Task, EventStore.SqlFunction,
        com.google.android.exoplayer2.util.d.b, SourceEvents.Listener, GuardedWork, PeriodHolder.Callback,
        MediaCodecUtil.f, com.google.android.exoplayer2.source.k.a, ReleasableBuffer.Owner,
        FrameReleaseTimer.DisplayHelper.Listener, TaskContinuation, DataReader.Callback,
        CompletionListener {
    // Selects which wrapped behaviour the callbacks run.
    public final int kind;
    /**
     * Each callback casts this to the type it expects, so calling a method whose expected type
     * differs from the constructor's target ends in ClassCastException.
     */
    public final Object target;

    @Override
    public void run(Object listener) {
        // kind is not consulted here, so target must hold an Exception, which is passed to the
        // listener's e method.
        Exception error = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.b.a) listener).e(error);
    }

    /**
     * Kind 0 performs an upload and returns an HttpResponse, kind 5 runs SQL on a database, and
     * every other kind treats input as a cursor and target as a map; only kind 0 returns a
     * non-null value. Any throwable, checked or not, leaves through rethrow unchanged.
     */
    @Override
    public Object apply(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) input;
                    Objects.requireNonNull(backend);
                    TransportBackend.HttpResponse response = null;
                    MediaUtil.debugf("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed; a 301, 302 or 307 is returned to the caller
                    // along with the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.0.0"}));
                    // The body is gzip-compressed as it is written, matching this header, and the
                    // server is asked to gzip its reply too.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The nested try blocks close the gzip stream and the connection's output
                    // stream whether or not encoding fails, and attach any close failure to the
                    // original exception as suppressed.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                RequestEncoder encoder = backend.requestEncoder;
                                LogBatch body = request.requestBody;
                                BufferedWriter buf = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonRequestEncoder) encoder).encode(body, buf);
                            } catch (Throwable throwable) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable throwable1) {
                                    throwable.addSuppressed(throwable1);
                                }

                                throw throwable;
                            }
                            // Closing the gzip stream finishes the compressed body with its
                            // trailer before the response code is requested.
                            gZIPOutputStream.close();
                        } catch (Throwable throwable4) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable throwable5) {
                                    throwable4.addSuppressed(throwable5);
                                }
                            }

                            throw throwable4;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        MediaUtil.error("CctTransportBackend", "Couldn\'t open connection, returning with 500", connectError);
                        return new TransportBackend.HttpResponse(500, null, 0);
                    } catch (EncodingException | IOException encodeError) {
                        MediaUtil.error("CctTransportBackend", "Couldn\'t encode request, returning with 400", encodeError);
                        return new TransportBackend.HttpResponse(400, null, 0);
                    }
                    // getResponseCode waits for the server and can throw IOException. That call is
                    // outside the catches above, so such a failure escapes through rethrow.
                    int statusCode = connection.getResponseCode();
                    MediaUtil.debug("CctTransportBackend", "Status Code: " + statusCode);
                    MediaUtil.debug("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    MediaUtil.debug("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Status 301, 302 and 307 skip to the Location branch, 200 parses the body,
                    // and any other code, such as 404 or 503, returns that code with no URL and
                    // zero wait.
                    if ((statusCode != 302) && (statusCode != 301) && (statusCode != 307)) {
                        if (statusCode == 200) {
                            try (InputStream responseInput = connection.getInputStream()) {
                                InputStream stream = responseInput;
                                // Only a Content-Encoding of exactly gzip triggers decompression;
                                // any other value, or none, reads the body as it is.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    stream = new GZIPInputStream(responseInput);
                                }
                                try {
                                    // The parsed wait time is returned with the 200: a body giving
                                    // 5000 yields HttpResponse(200, null, 5000).
                                    long waitMillis = ((LogResponse) LogResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).waitMillis;
                                    response = new TransportBackend.HttpResponse(statusCode, null, waitMillis);
                                } catch (Throwable throwable2) {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (Throwable throwable3) {
                                            throwable2.addSuppressed(throwable3);
                                        }
                                    }

                                    throw throwable2;
                                }
                                if (stream != null) {
                                    stream.close();
                                }
                            }

                            return response;
                        } else {
                            return new TransportBackend.HttpResponse(statusCode, null, 0);
                        }
                    }
                    String newUrl = connection.getHeaderField("Location");
                    return new TransportBackend.HttpResponse(statusCode, new URL(newUrl), 0);
                }
                case 5: {
                    String sql = (String) this.target;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // The supplied statement always runs before the purge of events whose
                    // num_attempts is 16 or more, so any row it brings to 16 is removed in the
                    // same call.
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                default: {
                    Map metadataByEvent = (Map) this.target;
                    Cursor cursor = (Cursor) input;
                    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // Column 0 is the event id and columns 1 and 2 fill the metadata. Rows that
                    // share an id collect in one set: rows (7, a, b) and (7, c, d) leave key 7
                    // mapped to two entries.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set metadata = (Set) metadataByEvent.get(eventId);
                        if (metadata == null) {
                            metadata = new HashSet();
                            metadataByEvent.put(eventId, metadata);
                        }

                        metadata.add(new EventStore.EventMetadata(cursor.getString(1), cursor.getString(2), null));
                    }

                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object execute() {
        // Kind 1 returns the cleaner's result. Every other kind treats target as a context
        // scheduler, schedules each loaded active context with 1 as the second argument, and
        // returns null.
        switch (this.kind) {
            case 1: {
                return ((EventCleaner) this.target).cleanUp();
            }
            default: {
                ContextScheduler contextScheduler = (ContextScheduler) this.target;
                Iterator iterator = contextScheduler.eventStore.loadActiveContexts().iterator();
                while (iterator.hasNext()) {
                    contextScheduler.scheduler.schedule((TransportContext) iterator.next(), 1);
                }

                return null;
            }
        }
    }

    @Override
    public Object then(ResultTask task) {
        // Kind 16 returns Boolean true only when the task succeeded. Every other kind counts the
        // target latch down once and returns null, whatever the task's outcome.
        switch (this.kind) {
            case 16: {
                ReportSender sender = (ReportSender) this.target;
                Objects.requireNonNull(sender);
                boolean sent = false;
                if (task.isSuccessful()) {
                    SessionReport report = (SessionReport) task.getResult();
                    String message = StringConcat.of("Crashlytics report successfully enqueued to DataTransport: ").append(report.getSessionId()).toString();
                    // Level 3 is Log.DEBUG, so the success message is written only when debug
                    // logging is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }

                    ReportFileStore store = sender.reportStore;
                    String sessionId = report.getSessionId();
                    // Files for this session are gathered from the regular, priority and native
                    // report directories and deleted once the report has been enqueued.
                    SessionFileFilter filter = new SessionFileFilter(sessionId);
                    Iterator files = ReportFileStore.combine(ReportFileStore.listFiles(store.reportsDir, filter),
                            ReportFileStore.listFiles(store.priorityReportsDir, filter),
                            ReportFileStore.listFiles(store.nativeReportsDir, filter)).iterator();
                    while (files.hasNext()) {
                        ((File) files.next()).delete();
                    }

                    sent = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }

                return Boolean.valueOf(sent);
            }
            default: {
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executor = BackgroundExecutors.EXECUTOR;
                latch.countDown();
                return null;
            }
        }
    }

    @Override
    public void onComplete(PlayTask task) {
        // Target must be a pair of an activity and another pair whose second element is a Handler.
        // A failed task leaves the method without doing anything.
        ObjectPair pair = (ObjectPair) this.target;
        Intrinsics.h(pair, "");
        Intrinsics.h(task, "task");
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.g(result, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            ObjectPair manager = (ObjectPair) pair.second;
            Activity activity = (Activity) pair.first;
            Objects.requireNonNull(manager);
            // The wrapper activity gets the review info, the window's current system UI
            // visibility, and a result receiver built on the manager's Handler.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            CacheFileStore completion = new CacheFileStore(10);
            intent.putExtra("result_receiver", new com.google.android.play.core.review.b(((Handler) manager.second), completion));
            activity.startActivity(intent);
            PlayTask flowTask = (PlayTask) completion.value;
            Intrinsics.g(flowTask, "reviewManager.launchReviewFlow(activity, reviewInfo)");
            NoOpListener listener = NoOpListener.INSTANCE;
            Executor executor = PlayExecutors.DEFAULT;
            // A no-op listener on the default executor is queued on the task read from
            // completion.value, and dispatch runs at once, so a task that has already completed
            // still reaches it.
            flowTask.listenerQueue.add(new ListenerEntry<>(executor, listener));
            flowTask.dispatchListeners();
        }
    }

    @Override
    public int g(Object codec) {
        Format format = (Format) this.target;
        com.google.android.exoplayer2.mediacodec.c codecInfo = (com.google.android.exoplayer2.mediacodec.c) codec;
        Pattern pattern = MediaCodecUtil.a;
        int score = -1;
        try {
            score = codecInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException queryError) {
            // A failed query keeps the score at -1.
        }
        return score;
    }

    public void applyDisplayRefreshRate(Display display) {
        // Recomputes the target timer's refresh period and offset from the display's refresh rate.
        FrameReleaseTimer timer = (FrameReleaseTimer) this.target;
        Objects.requireNonNull(timer);
        // Both values are reset to the sentinel first, so a null display leaves neither one
        // holding a period from an earlier display.
        timer.refreshPeriodNs = -9223372036854775807L;
        timer.refreshOffsetNs = -9223372036854775807L;
        if (display != null) {
            // The period is one second in nanoseconds divided by the rate, truncated: at 60 Hz,
            // 1e9 / 60 gives 16666666 ns.
            long periodNs = ((long) (1E09 / display.getRefreshRate()));
            timer.refreshPeriodNs = periodNs;
            // Multiplying before dividing loses less to integer division: at 60 Hz this gives
            // 13333332 ns, where dividing by 100 first would give 13333280.
            timer.refreshOffsetNs = ((80 * periodNs) / 100);
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        }
    }

    @Override
    public void i(Object listener, com.google.android.exoplayer2.util.b flags) {
        ((PlayerController.Listener) listener).onEvents(((PlayerController) this.target), new PlayerController.Events(flags));
    }

    @Override
    public long map(long value) {
        // kind is not checked; target must be a TimeMapper.
        return ((TimeMapper) this.target).adjust(value);
    }

    public void recycle(ReleasableBuffer buffer) {
        // Kind 13 returns a cleared frame to the decoder's free array and signals work. Every
        // other kind resets a pooled buffer and adds it to the pool's free list.
        switch (this.kind) {
            case 13: {
                BufferedDecoder decoder = (FrameDecoder) this.target;
                DecodedFrame frame = (DecodedFrame) buffer;
                // Holding the decoder's lock keeps the slot write and the count increment together
                // for other threads that use the same lock, and signalWork runs while the lock is
                // still held.
                synchronized (decoder.lock) {
                    frame.clear();
                    // Post-increment stores at the current count and then raises it: count 2 puts
                    // the frame at index 2 and leaves the count at 3, so the array needs room at
                    // that index.
                    decoder.freeBuffers[decoder.freeBufferCount++] = frame;
                    decoder.signalWork();
                }

                return;
            }
            default: {
                OutputBufferPool pool = (OutputBufferPool) this.target;
                OutputBufferPool.PooledBuffer pooled = (OutputBufferPool.PooledBuffer) buffer;
                Objects.requireNonNull(pool);
                // Resetting size and dropping the payload reference happen before the buffer
                // becomes available for reuse.
                pooled.size = 0;
                pooled.payload = null;
                pool.freeBuffers.add(pooled);
                return;
            }
        }
    }

    /**
     * Each constructor pairs a target type with the kind that the switches in apply, execute, then
     * and recycle test. A kind those switches don't name falls to the default branch of whichever
     * of them is called.
     */
    public TaskAdapter(TimeMapper target) {
        super();
        this.target = target;
        this.kind = 10;
    }

    public TaskAdapter(Format target) {
        super();
        this.target = target;
        this.kind = 11;
    }

    public TaskAdapter(EventCleaner target) {
        super();
        this.target = target;
        this.kind = 1;
    }

    public TaskAdapter(FrameDecoder target) {
        super();
        this.target = target;
        this.kind = 13;
    }

    public TaskAdapter(ContextScheduler target) {
        super();
        this.target = target;
        this.kind = 2;
    }

    public TaskAdapter(TrackSelectionHost target) {
        super();
        this.target = target;
        this.kind = 12;
    }

    public TaskAdapter(ChunkProcessor target) {
        super();
        this.target = target;
        this.kind = 18;
    }

    public TaskAdapter(PlayerController target) {
        super();
        this.target = target;
        this.kind = 7;
    }

    public TaskAdapter(FrameReleaseTimer target) {
        super();
        this.target = target;
        this.kind = 15;
    }

    public TaskAdapter(String target) {
        super();
        this.target = target;
        this.kind = 5;
    }

    public TaskAdapter(Map target) {
        super();
        this.target = target;
        this.kind = 6;
    }

    public TaskAdapter(CountDownLatch target) {
        super();
        this.target = target;
        this.kind = 17;
    }

    public TaskAdapter(ObjectPair target) {
        super();
        this.target = target;
        this.kind = 20;
    }

    public TaskAdapter(PlaybackStateSource target) {
        super();
        this.target = target;
        this.kind = 8;
    }

    public TaskAdapter(TransportBackend target) {
        super();
        this.target = target;
        this.kind = 0;
    }

    public TaskAdapter(OutputBufferPool target) {
        super();
        this.target = target;
        this.kind = 14;
    }

    public TaskAdapter(ReportSender target) {
        super();
        this.target = target;
        this.kind = 16;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, erasure makes this cast a
        // no-op and the original throwable, checked or not, propagates unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(…).
        throw (T) thrown;
    }
}
