/*
 * Background Android service that drives queued exams through frame upload, algorithm runs and
 * result fetching, running its steps on a single worker thread and reporting to bound clients
 * through the binder's handler. pendingTasks counts outstanding work: start commands and server
 * requests call beginWork first, and error handling and the completion callback call endWork.
 * finishIfIdle stops the service or notifies the client only when that count is zero. Subclasses
 * supply the binder, runAlgorithm, canRunLocally and onExamSkipped, and currentExamId marks the
 * exam being worked on.
 */
package io.healthy.core.exam;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import io.healthy.dip.core.Server;
import io.healthy.dip.history.DoctorsNoteRepository;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import unnamed.AppModel;
import unnamed.ExamQueue;
import unnamed.ExamResultsTask;
import unnamed.ExamSession;
import unnamed.ExamStore;
import unnamed.FramesUploadedTask;
import unnamed.IdleNotifier;
import unnamed.ListenerBinder;
import unnamed.Order;
import unnamed.OrderManager;
import unnamed.ResultsReceivedTask;
import unnamed.ServiceCleanupTask;
import unnamed.ServiceStartTask;
import unnamed.StateChangedRunnable;

public abstract class BaseService extends Service {

    public static final int DEFAULT_ID;

    /**
     * True between onBind or onRebind and onUnbind; decides whether finishIfIdle notifies a client
     * or stops the service.
     */
    public boolean bound;

    public ListenerBinder binder;

    /**
     * Id of the exam runAlgorithm was last started for, or null when none, which lets
     * onLocalAlgoSuccess start a new one.
     */
    public String currentExamId;

    public DoctorsNoteRepository doctorsNoteRepository;

    public ExamQueue examQueue;

    public ExamStore examStore;

    public Server server;

    public AppModel resultsStore;

    public ExamProcessor localAlgoQueue;

    public Handler mainHandler;

    public ScheduledExecutorService executor;

    public OrderManager examStateController;

    /**
     * Read and changed through the synchronized beginWork, endWork and isIdle.
     */
    public int pendingTasks;

    static {
        DEFAULT_ID = 0;
    }

    public synchronized void beginWork() {
        pendingTasks++;
        List<Timber.Tree> sinks = Timber.forest();
    }

    public synchronized void endWork() {
        pendingTasks--;
        List<Timber.Tree> sinks = Timber.forest();
    }

    public abstract ListenerBinder createBinder();

    /**
     * Requests getExamResults for the exam's server id under a new pending task. On success the
     * response goes to an ExamResultsTask on the worker, and the doctor's note is fetched when
     * interpretationConfig has withDoctorNotes set to true.
     */
    public void fetchExamResults(ExamSession exam) {
        String examId = exam.examId;
        List<Timber.Tree> sinks = Timber.forest();
        beginWork();
        Server server = this.server;
        Server.Callback callback = new Server.Callback() {
            @Override
            public void onSuccess(Object success) {
                JSONObject responseJson = (JSONObject) success;
                postToWorker(new ExamResultsTask(BaseService.this, exam, responseJson));

                final JSONObject interpretationConfig = responseJson.optJSONObject(
                    "interpretationConfig"
                );
                if (interpretationConfig != null) {
                    try {
                        if (interpretationConfig.has("withDoctorNotes") && interpretationConfig.getBoolean(
                            "withDoctorNotes"
                        )) {
                            // Fetch the doctor's note when the config asks for it.
                            doctorsNoteRepository.getDoctorsNoteFromServer(exam.orderId);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Server.ServerException exception) {
                int statusCode = exception.statusCode;
                // A 4xx status such as 404 gives EXAM_CORRUPTED; 500, or any other code outside
                // 400 to 499, gives RESULTS_FAILED.
                ExamStatus newState =
                    statusCode >= 400 && statusCode < 500
                        ? ExamStatus.EXAM_CORRUPTED
                        : ExamStatus.RESULTS_FAILED;
                onExamError(exam, exception, newState);
            }
        };
        server.sendRequest(
            server.sessionStore.buildUrl(
                "getExamResults/" + exam.serverId
            ),
            1, null, null, exam.examId, callback
        );
    }

    public synchronized boolean isIdle() {
        return pendingTasks == 0;
    }

    public void onExamError(final ExamSession exam, final Server.ServerException error,
                            final ExamStatus newState) {
        // Runs on the worker, in order with other posted steps. endWork comes before the canceled
        // check, so the pending count drops even for a canceled exam, whose state is otherwise
        // left as it is.
        postToWorker(() -> {
            List<Timber.Tree> sinks = Timber.forest();
            endWork();
            String.format("Exam %s: error (%s)", exam.examId, error.getMessage());
            if (exam.examState != ExamStatus.CANCELED) {
                setExamStatus(exam, newState);
                // A released exam is taken off the head of the queue before the next exam is
                // chosen.
                if (exam.isReleased) {
                    examQueue.removeHead();
                }
                processNextExam();
            }
        });
    }

    /**
     * Clears the kit id and marks LOCAL_ALGO_FAILED. Hands the exam's failed and regular frames
     * and its trace to the local algorithm queue, moves the id from pending to finished, clears
     * the current exam and reports BOUNDARY_CONDITION for the current order.
     */
    public void onLocalAlgoFailed(ExamSession exam) {
        String examId = exam.examId;
        List<Timber.Tree> sinks = Timber.forest();
        exam.kitId = null;
        setExamStatus(exam, ExamStatus.LOCAL_ALGO_FAILED);
        ExamProcessor localAlgoQueue = this.localAlgoQueue;
        localAlgoQueue.frames.addAll(exam.failedFrames);
        localAlgoQueue.frames.addAll(exam.frames);
        localAlgoQueue.resultJson = exam.trace;
        ExamQueue examQueue = this.examQueue;
        // Move the exam from the pending to the finished ids and persist the queue.
        synchronized (examQueue) {
            String finishedId = exam.examId;
            examQueue.pendingIds.remove(finishedId);
            examQueue.finishedIds.add(exam.examId);
            examQueue.save();
        }
        currentExamId = null;
        notifyCurrentExam(exam, Order.OrderStatus.BOUNDARY_CONDITION);
    }

    public void onLocalAlgoSuccess(ExamSession exam) {
        List<Timber.Tree> sinks = Timber.forest();
        setExamStatus(exam, ExamStatus.LOCAL_ALGO_SUCCESS);
        // Starts the algorithm only when no exam is current or this exam is the current one
        // (compareTo of 0 means equal ids); otherwise only the status changes.
        if (currentExamId == null || currentExamId.compareTo(exam.examId) == 0) {
            currentExamId = exam.examId;
            runAlgorithm(exam);
        }
    }

    /** Sends an exam whose local algorithm succeeded (now with its kit id), on the worker. */
    public void submitExam(ExamSession exam) {
        postToWorker(() -> onLocalAlgoSuccess(exam));
    }

    /**
     * A null examError counts as success.
     */
    public void processLocalResult(ExamSession exam) {
        if (exam.examError == null) {
            onLocalAlgoSuccess(exam);
        } else {
            onLocalAlgoFailed(exam);
        }
    }

    public abstract boolean canRunLocally(ExamSession exam);

    public final void notifyCurrentExam(ExamSession exam, Order.OrderStatus newStatus) {
        Order currentOrder = examStateController.getCurrentOrder();
        // Only the order the controller currently holds is updated; for any other order nothing
        // changes.
        if (currentOrder != null && exam.orderId.equals(currentOrder.getId())) {
            examStateController.updateStatus(newStatus);
            List<Timber.Tree> sinks = Timber.forest();
        } else {
            List<Timber.Tree> sinks = Timber.forest();
        }
    }

    /**
     * Runs the first queued exam that is neither new, ready nor finished; finishes when none is left.
     */
    public void processNextExam() {
        if (examQueue.isEmpty()) {
            List<Timber.Tree> sinks = Timber.forest();
            finishIfIdle();
            return;
        }
        List<Timber.Tree> sinks = Timber.forest();
        ExamSession exam;
        // Walks the queue by rotating it until peek returns the starting exam again, compared by
        // identity; when every exam is skipped, the queue ends as it began and finishIfIdle runs.
        // For example, a queue of A (NEW), B (READY) and C (FRAMES_SENT) rotates twice and runs C,
        // leaving C at the head.
        ExamSession first = exam = examQueue.peek();
        do {
            ExamStatus state = exam.examState;
            // NEW, READY and finished exams are passed over. Any other state, failure states
            // included, is handed to runAlgorithm.
            if (state != ExamStatus.NEW && state != ExamStatus.READY && !exam.isFinished) {
                String examId = exam.examId;
                List<Timber.Tree> examSinks = Timber.forest();
                currentExamId = examId;
                runAlgorithm(exam);
                return;
            }
            List<Timber.Tree> examSinks = Timber.forest();
            examQueue.rotate();
            exam = examQueue.peek();
        } while (first != exam);
        finishIfIdle();
    }

    public void onResultsReceived(
        final List<PatchResult> results, final ExamSession exam, String duration,
        JSONObject resultJson
    ) {
        String examId = exam.examId;
        List<Timber.Tree> sinks = Timber.forest();
        mainHandler.post(new ResultsReceivedTask(this));
        exam.results = results;
        setExamStatus(exam, ExamStatus.RESULTS_RECEIVED);
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<Timber.Tree> sinks = Timber.forest();
        binder = createBinder();
        // One worker thread runs posted tasks one at a time in submission order, so posted steps
        // never overlap each other.
        executor = Executors.newSingleThreadScheduledExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        List<Timber.Tree> sinks = Timber.forest();
        // shutdownNow interrupts the running task and drops queued ones, and postToWorker ignores
        // anything posted afterwards.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        bound = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<Timber.Tree> sinks = Timber.forest();
        //noinspection ConstantConditions
        if (intent.getBooleanExtra("clean", false)) {
            beginWork();
            postToWorker(new ServiceCleanupTask(this));
        } else {
            beginWork();
            postToWorker(new ServiceStartTask(this));
        }
        // With START_NOT_STICKY, a killed service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        // Returning true makes the system call onRebind for later binds, which sets bound again.
        return true;
    }

    public void finishIfIdle() {
        // The current exam is cleared even when work is still pending.
        currentExamId = null;
        if (isIdle()) {
            List<Timber.Tree> sinks = Timber.forest();
            // A bound client is told on the binder's handler that the service is idle; with no
            // client, the service stops itself.
            if (bound) {
                ListenerBinder binder = this.binder;
                binder.handler.post(new IdleNotifier(binder));
            } else {
                stopSelf();
            }
        } else {
            List<Timber.Tree> sinks = Timber.forest();
        }
    }

    public abstract void onExamSkipped(ExamSession exam);

    public void postToWorker(final Runnable runnable) {
        // A runnable posted after shutdown, or rejected by the executor, is dropped without
        // running.
        if (executor.isShutdown()) {
            List<Timber.Tree> sinks = Timber.forest();
            return;
        }
        try {
            executor.submit(runnable);
        } catch (Exception e) {
            List<Timber.Tree> sinks = Timber.forest();
        }
    }

    public abstract void runAlgorithm(ExamSession exam);

    public void setExamStatus(ExamSession exam, final ExamStatus newState) {
        // Setting the same state again does nothing: no save and no notification. Otherwise the
        // queue is saved before listeners hear of the change on the binder's handler.
        if (exam.examState != newState) {
            List<Timber.Tree> sinks = Timber.forest();
            exam.examState = newState;
            examQueue.save();
            ListenerBinder binder = this.binder;
            String examId = exam.examId;
            binder.handler.post(new StateChangedRunnable(binder, examId, newState));
        }
    }

    public void uploadFrames(ExamSession exam) {
        // With nothing left to upload, the exam moves to FRAMES_SENT and goes straight into
        // runAlgorithm.
        if (exam.framesToUpload.isEmpty()) {
            List<Timber.Tree> sinks = Timber.forest();
            setExamStatus(exam, ExamStatus.FRAMES_SENT);
            runAlgorithm(exam);
        } else {
            List<Timber.Tree> sinks = Timber.forest();
            beginWork();
            Server server = this.server;
            Server.Callback callback = new Server.Callback() {
                @Override
                public void onSuccess(Object result) {
                    final JSONObject serverResponse = (JSONObject) result;
                    postToWorker(new FramesUploadedTask(BaseService.this, exam));
                }

                @Override
                public void onFailure(Server.ServerException error) {
                    // Any status other than 409 ends the upload through onExamError with
                    // FRAMES_FAILED.
                    if (error.statusCode != 409) {
                        onExamError(exam, error, ExamStatus.FRAMES_FAILED);
                    } else {
                        // The frame is already on the server; continue as if uploaded.
                        String examId = exam.examId;
                        List<Timber.Tree> conflictSinks = Timber.forest();
                        postToWorker(new FramesUploadedTask(BaseService.this, exam));
                    }
                }
            };
            // Sends one file per call: the head of framesToUpload, which peek leaves in place. The
            // URL uses the name after the last separator, so ".../frames/f3.jpg" gives "f3.jpg".
            String framePath = exam.framesToUpload.peek();
            String fileName = framePath.substring(framePath.lastIndexOf(File.separatorChar) + 1);
            server.sendRequest(
                server.sessionStore.buildUrl(
                    "uploadImage/" + exam.serverId + "/"
                        + fileName
                ),
                2, null, framePath, exam.examId, callback
            );
        }
    }
}
