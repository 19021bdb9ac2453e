/*
 * Saves a batch of camera frames for an exam on a background thread, then reports back on the
 * thread that built the processor. createExam copies the frames, builds the ExamSession and
 * returns it at once. A SaveFramesTask on the single-thread executor writes each frame to disk and
 * fills the session's frame and upload lists. It then posts a ResultNotifier to the handler, which
 * calls the ResultCallback; before saving, each task folds the shared pending frames into its
 * session's failed frames and clears the result fields.
 */
package io.healthy.core.exam;

import android.content.Context;
import android.os.Handler;

import io.healthy.core.algo.AlgoBridge;
import io.healthy.core.camera.Frame;
import io.healthy.urine.model.State;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ExamSession;
import unnamed.AppModel;
import unnamed.ImageSettings;
import unnamed.JsonFileStorage;
import unnamed.PrefsStore;

public class ExamProcessor {

    public final Context context;
    public final AppModel session;
    public final ExecutorService executor;
    public final Handler handler;
    /**
     * Pending frames shared across exams; the next SaveFramesTask moves whatever is here into its
     * own session's failed frames and empties the list.
     */
    public final List<Frame> frames;
    public final AppUtils appUtils;
    public final JsonFileStorage imageStore;
    public JSONObject resultJson;
    public String resultId;

    public ExamProcessor(Context context, PrefsStore prefs, AppModel session, AppUtils appUtils, JsonFileStorage imageStore) {
        this.context = context;
        this.session = session;
        this.appUtils = appUtils;
        this.imageStore = imageStore;
        // One worker thread, so exams created back to back are saved strictly one after another
        // and two tasks never touch the shared frames list at once.
        executor = Executors.newSingleThreadExecutor();
        // The no-argument Handler binds to the Looper of the constructing thread, so the processor
        // must be built on a thread that has a Looper, and results are delivered there.
        handler = new Handler();
        frames = new LinkedList<>();
    }

    public ExamSession createExam(final Collection<Frame> newFrames, final String examId,
                                  final String coreToken, final String orderId, final int triesCount, final String expiresAt, final ResultCallback resultCallback) {
        // Copied so the caller can reuse or change its collection after the call without affecting
        // the queued task.
        final ArrayList<Frame> _newFrames = new ArrayList<>(newFrames);
        final ExamSession examSession = new ExamSession((Map) appUtils.deviceInfo.getValue(),
                examId, coreToken, orderId, triesCount, expiresAt);
        // The session is returned before its frames are saved; its frame and upload lists are
        // complete only once onResult runs.
        executor.submit(new SaveFramesTask(_newFrames, examSession, resultCallback));
        return examSession;
    }

    public interface ResultCallback {
        void onResult(ExamSession examSession);
    }

    private class SaveFramesTask implements Runnable {

        private final List<Frame> newFrames;
        private final ExamSession examSession;
        private final ResultCallback callback;

        public SaveFramesTask(final List<Frame> newFrames, final ExamSession examSession, final ResultCallback callback) {
            this.newFrames = newFrames;
            this.examSession = examSession;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (!frames.isEmpty()) {
                // move the pending frames to the failed ones of this exam
                examSession.failedFrames.addAll(frames);
            }

            frames.clear();
            resultJson = null;
            resultId = null;

            // we use it for naming frame files
            final int failedFramesCount = examSession.failedFrames.size();

            final String storageName = examSession.examId;
            for (int i = 0; i < newFrames.size(); i++) {
                final Frame frame = newFrames.get(i);

                // Files go under filesDir/<examId>/. Names start after the failed frames: with 2
                // failed and 3 new frames they are 2, 3 and 4, with .png when shouldSendPng is set
                // and .jpg otherwise.
                final File file = new File(context.getFilesDir().getAbsolutePath().concat(File.separator).concat(storageName),
                        (i + failedFramesCount) + (((State) session.state).scanFlowState.shouldSendPng ? ".png" : ".jpg"));
                // Set before saveImage because the save reads the target path back from the frame,
                // and the same path is queued for upload below.
                frame.setFilePath(file.getAbsolutePath());

                ImageSettings imageSettings = ImageSettings.INSTANCE;
                AlgoBridge.saveImage(frame, frame.getFilePath(), ImageSettings.compression);

                examSession.frames.add(frame);

                examSession.framesToUpload.add(frame.getFilePath());
            }

            // notify the caller on the handler's thread
            handler.post(new ResultNotifier(this));
        }

        private class ResultNotifier implements Runnable {

            private final SaveFramesTask task;

            private ResultNotifier(final SaveFramesTask task) {
                this.task = task;
            }

            public void run() {
                task.callback.onResult(examSession);
            }
        }
    }
}
