/*
 * Base for flow view models: it holds the app state, data sources and helpers passed in, plus the
 * listener of the screen currently attached. Construction creates a fresh Job, deletes any
 * readable saved file for six screen names, and builds a cancel listener. attachDataSource
 * registers that cancel listener with an ExamManager, so its onCancelled calls onRefresh on
 * whichever listener is attached then; setListener hands a pending error code to a newly attached
 * listener.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.healthy.dip.config.CustomBlockFlowAlertParams;
import io.healthy.urine.model.State;

import android.content.Context;
import android.content.res.Resources;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;


public abstract class FlowViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Pending error that setListener passes to each non-null listener it attaches.
     */
    public ErrorCode errorCode;
    /**
     * Null when no screen is attached; every notification here checks for null first.
     */
    public FlowListener listener;
    public ExamManager examManager;
    public final AppModel flowState;
    public final Source examRepository;
    public final Context clientFactory;
    public final Resources analytics;
    public final AppUtils context;
    public final PrefsStore eventPoller;
    public final AnalyticsTracker resources;
    public Job job;
    public final ListenerBinder.DataChangeListener cancelListener;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds the name from the screen, e.g. "Camera" gives "CameraViewModel". If that file
         * can be read, it is removed.
         */
        public final void ensureViewModel(JsonFileStorage serializerRegistry, String screenName) {
            String fileName = String.format("%sViewModel", screenName);
            if (serializerRegistry.canReadFile("", fileName)) {
                serializerRegistry.deleteFile("", fileName);
            }
        }
    }

    public FlowViewModel(AppModel flowState, Source examRepository, Context clientFactory, Resources analytics, AppUtils context, PrefsStore eventPoller, AnalyticsTracker resources, JsonFileStorage serializerRegistry) {
        this.flowState = flowState;
        this.examRepository = examRepository;
        this.clientFactory = clientFactory;
        this.analytics = analytics;
        this.context = context;
        this.eventPoller = eventPoller;
        this.resources = resources;
        // Each instance gets its own Job with no parent.
        this.job = JobKt.Job(null);
        Companion companion = Companion;
        // Runs for six fixed screen names, so every construction removes any readable leftover
        // file for each of them.
        companion.ensureViewModel(serializerRegistry, "Welcome");
        companion.ensureViewModel(serializerRegistry, "Instruction");
        companion.ensureViewModel(serializerRegistry, "Camera");
        companion.ensureViewModel(serializerRegistry, "Analysis");
        companion.ensureViewModel(serializerRegistry, "Results");
        companion.ensureViewModel(serializerRegistry, "Troubleshooting");
        // Reads listener at call time, so it reaches the listener attached when the cancel arrives
        // and does nothing when none is.
        this.cancelListener = new ListenerAdapter() {
            @Override
            public void onCancelled() {
                FlowListener flowListener = FlowViewModel.this.listener;
                if (flowListener != null) {
                    flowListener.onRefresh();
                }
            }
        };
    }

    /**
     * Calls onRetry only when the client is signed in (holds a session token) and a listener is
     * attached.
     */
    public final void notifyIfReady() {
        // Requires flowState.value to hold a State; any other value throws ClassCastException.
        if (((State) this.flowState.value).clientState.sessionToken != null) {
            FlowListener flowListener = this.listener;
            if (flowListener != null) {
                flowListener.onRetry();
            }
        }
    }

    public final void attachDataSource(ExamManager exam) {
        this.examManager = exam;
        if (exam != null) {
            ListenerBinder.DataChangeListener listener = this.cancelListener;
            // Locks the exam's listener collection while adding, matching other code that
            // synchronizes on it.
            synchronized (exam.listeners) {
                exam.listeners.add(listener);
            }
            // Runs only for a non-null exam; passing null only sets examManager to null.
            this.eventPoller.clearCurrentExamId();
        }
    }

    public final void setListener(FlowListener listener) {
        // Null means detaching: the outgoing listener gets onDismiss.
        if (listener == null) {
            FlowListener flowListener = this.listener;
            if (flowListener != null) {
                flowListener.onDismiss();
            }
        } else {
            ErrorCode errorCode = this.errorCode;
            // With an error pending, a new listener must be a BaseAlertFragment or the cast
            // throws.
            if (errorCode != null) {
                ((BaseAlertFragment) listener).onResult(errorCode);
            }
        }
        // Stored last, so onDismiss reaches the old listener and onResult the new one before it
        // becomes current.
        this.listener = listener;
    }

    public interface FlowListener {
        void onResult(ErrorCode errorCode);

        void onRetry();

        void onClose();

        void showAlert(CustomBlockFlowAlertParams customBlockFlowAlertParams);

        void onFinish();

        void onNext();

        void onDismiss();

        void onRefresh();

        void onReset();
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$unnamed$ErrorCode;

        static {
            int[] iArr = new int[ErrorCode.values().length];
            // Only INVALID_APP_VERSION maps to 1; every other error code stays 0 in this switch
            // table.
            iArr[ErrorCode.INVALID_APP_VERSION.ordinal()] = 1;
            $SwitchMap$unnamed$ErrorCode = iArr;
        }
    }
}
