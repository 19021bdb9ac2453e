/*
 * Abstract exam service that fetches its collaborators from the app component and decides how an
 * exam session is handled on the device. canRunLocally admits incomplete or finished sessions,
 * sessions whose error is retryable, and error-free sessions whose exam is corrupted.
 * onExamSkipped marks a session started and queues an algorithm task on the exam store's executor.
 * processLocalResult turns the algorithm's valid-frame count into success or failure, and success
 * flags the session to run on the server before delegating to the base class.
 */
package io.healthy.dip.exam;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamError;
import io.healthy.core.exam.ExamStatus;
import io.healthy.urine.model.State;

import java.util.List;

import unnamed.AlgorithmCallback;
import unnamed.AlgorithmTask;
import unnamed.App;
import unnamed.AppComponent;
import timber.log.Timber;
import unnamed.ExamManager;
import unnamed.ExamSession;
import unnamed.ExamStore;
import unnamed.ListenerBinder;
import unnamed.PrefsStore;

public abstract class BaseExamService extends BaseService {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean canRunLocally(ExamSession examSession) {
        if (examSession.isIncomplete()) {
            return true;
        }
        if (examSession.isFinished) {
            return true;
        }
        ExamError examError = examSession.examError;
        // If an error is present, only its retryable flag decides; if there is no error, only an
        // EXAM_CORRUPTED state allows a local run.
        return examError != null ? examError.retryable : examSession.examState == ExamStatus.EXAM_CORRUPTED;
    }

    /** Drops the server requests still pending for the current exam. */
    public void cancelPending() {
        // Does nothing when no exam id has been recorded yet.
        if (this.currentExamId != null) {
            this.server.cancelByTag(this.currentExamId);
        }
    }

    @Override
    public ListenerBinder createBinder() {
        return new ExamManager(this);
    }

    @Override
    public void onExamSkipped(ExamSession examSession) {
        setExamStatus(examSession, ExamStatus.STARTED);
        // Only fills an empty id, so an exam already being tracked keeps its id as the tag that
        // cancelPending uses.
        if (this.currentExamId == null) {
            this.currentExamId = examSession.examId;
        }
        List<Timber.Tree> trees = Timber.forest();
        beginWork();
        ExamStore store = this.examStore;
        // The task's image extension comes from the shared scan-flow state: .png when
        // shouldSendPng is set, otherwise .jpg.
        String extension = ((State) this.resultsStore.state).scanFlowState.shouldSendPng ? ".png" : ".jpg";
        AlgorithmCallback callback = new AlgorithmCallback(this, examSession);
        store.executor.submit(new AlgorithmTask(store, examSession, true, extension, callback));
    }

    @Override
    public void processLocalResult(ExamSession examSession) {
        try {
            int validFrames = examSession.algoOutput.getInt("validFrames");
            List<Timber.Tree> trees = Timber.forest();
            // Example: a count of 3 succeeds. A count of 1 succeeds only with single-frame mode on
            // and at least one failed frame. A count of 1 with no failed frames fails with
            // BOUNDARY_NORMALIZER. A count of 0 fails and leaves the session's error as it was.
            if (validFrames >= 2) {
                onLocalAlgoSuccess(examSession);
            } else if (((State) this.resultsStore.state).clientState.isSingleFrameEnabled && validFrames == 1 && (!examSession.failedFrames.isEmpty())) {
                onLocalAlgoSuccess(examSession);
            } else if (validFrames == 1 && examSession.failedFrames.isEmpty()) {
                examSession.examError = ExamError.BOUNDARY_NORMALIZER;
                onLocalAlgoFailed(examSession);
            } else {
                onLocalAlgoFailed(examSession);
            }
        } catch (Exception e) {
            // A missing or non-integer validFrames key makes getInt throw. That, or any exception
            // thrown while handling success, ends up as a local failure.
            List<Timber.Tree> trees = Timber.forest();
            onLocalAlgoFailed(examSession);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = (AppComponent) App.INSTANCE.component;
        this.doctorsNoteRepository = component.getDoctorsNoteRepositoryProvider().get();
        PrefsStore prefsStore = component.getPreferencesProvider().get();
        this.resultsStore = component.getModelProvider().get();
        this.localAlgoQueue = component.getExamProcessorProvider().get();
        this.examQueue = component.getExamQueueProvider().get();
        this.server = component.getLegacyServerProvider().get();
        this.examStateController = component.getOrderManagerProvider().get();
        this.examStore = component.getExamStoreProvider().get();
    }

    @Override
    public void onLocalAlgoSuccess(ExamSession examSession) {
        // Set before the base class runs, so runOnServer is already true whenever base success
        // handling reads the session.
        examSession.runOnServer = true;
        super.onLocalAlgoSuccess(examSession);
    }
}
