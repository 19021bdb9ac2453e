/*
 * Drives the analysis part of an exam chat. Chat triggers arrive through onTrigger, and exam
 * status changes arrive through examListener; both update a small set of flags and an error. Each
 * change ends in updateFlowState, which rebuilds the ExamAnalysis snapshot shown by the attached
 * AnalysisScreen. The controller answers triggers by opening screens or by sending event messages
 * back to the chat FlowController it builds in its constructor. setExamManager must be called
 * before exam updates arrive: it registers the listener and replays the current exam state, while
 * detachExam unregisters it, removes the exam and clears the current exam id.
 */
package unnamed;

import timber.log.Timber;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamError;
import io.healthy.core.exam.PatchResult;
import io.healthy.core.exam.ExamStatus;
import io.healthy.dip.analysis.ExamAnalysis;
import io.healthy.dip.analysis.ExamAnalysis.AnalysisError;
import io.healthy.dip.analysis.ExamAnalysis.ConsentStatus;
import io.healthy.dip.core.Server;
import io.healthy.dip.exam.BaseExamService;
import io.healthy.dip.questionnaire.QuestionnaireRepository;
import io.healthy.dip.utils.CampaignLogger;
import io.healthy.urine.model.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class AnalysisFlowController implements ChatSession.EventListener {

    /** What the PCP screen leaves under pcpConfirmationStatus (the backend's status, upper-cased). */
    public enum PcpConfirmationStatus {
        CODES_SENT,
        CODES_NOT_SENT,
        SKIPPED,
        UNKNOWN
    }

    public final CoroutineProvider coroutineScope;

    public final AnalyticsTracker analytics;

    /**
     * Chat flow built in the constructor with this controller as its listener; every outgoing
     * event message goes through it, and updateFlowState hands it to each snapshot as its input.
     */
    public final FlowController eventBus;

    /**
     * Forwards each exam result to onExamStatusChanged; it is added to an ExamManager in
     * setExamManager and removed there or in detachExam, so the same instance must be used for
     * both.
     */
    public final ListenerBinder.DataChangeListener examListener;

    /**
     * Null until setExamManager is called; every use checks for null, so triggers and status
     * changes still run without it but skip the exam-side updates.
     */
    public ExamManager examManager;

    /**
     * Screen to open or refresh; every call skips it while it is null.
     */
    public AnalysisScreen analysisScreen;

    /**
     * True from the constructor on; when false, onSendingSuccess emits its follow-up event
     * directly instead of launching a coroutine.
     */
    public boolean coroutinesEnabled;

    public final AppUtils appUtils;

    public final PrefsStore examPreferences;

    /**
     * Current error, or null for none; updateFlowState decides from its ordinal and the intro
     * flags whether it is shown yet.
     */
    public AnalysisError sendingState;

    /**
     * Cancelled in onLocalAlgoDone once the local algorithm finishes.
     */
    public final DelayScheduler sendingTimer;

    public final OrderManager orderManager;

    public final NextFlowRepository nextFlowRepository;

    public final CampaignLogger campaignUtils;

    public final QuestionnaireRepository questionnaireRepository;

    public final StoreLocatorRepository storeLocatorRepository;

    /**
     * Job created without a parent; the coroutine launched by onSendingSuccess runs under it.
     */
    public final CompletableJob sendingJob;

    /**
     * Set by the sending intro trigger; until then, errors with ordinals 11 to 17 stay hidden.
     */
    public boolean sendingIntroComplete;

    public final AppModel flowModel;

    /**
     * Whether a network-available sending timeout has already produced SENDING_INFO; the next
     * timeout then checks the partner state instead.
     */
    public boolean sendingInfoShown;

    /**
     * Set to CONSENT when the eligibility trigger finds no consented analysis item; copied into
     * each snapshot.
     */
    public ConsentStatus consentStep;

    /**
     * Set by handleExamError and by the corrupted-exam status; once true, sending timeouts are
     * ignored.
     */
    public boolean resultsFailed;

    /**
     * Latest snapshot, replaced as a whole by updateFlowState rather than changed in place.
     */
    public ExamAnalysis analysisState;

    /**
     * Set by the intro trigger; until then, errors with ordinals 0 to 6 stay hidden.
     */
    public boolean introComplete;

    /**
     * One-shot guard shared by onSendingSuccess and handleExamError, so whichever runs first wins
     * and later outcomes are ignored.
     */
    public boolean completed;

    /**
     * Builds the chat flow from the chat_input_analysis JSON, wires both listeners and then calls
     * updateFlowState, so analysisState holds a full snapshot before any screen is attached.
     */
    public AnalysisFlowController(AppModel appModel, PrefsStore prefsStore, AppUtils appUtils, DelayScheduler sendingTimer, OrderManager orderManager, NextFlowRepository nextFlowRepository, CampaignLogger campaignLogger, QuestionnaireRepository questionnaireRepository, StoreLocatorRepository storeLocatorRepository, CoroutineProvider coroutineScope, AnalyticsTracker analytics, ChatHistory chatHistory, FlowController flowController) {
        Intrinsics.checkNotNullParameter(appModel, "model");
        Intrinsics.checkNotNullParameter(prefsStore, "preferences");
        Intrinsics.checkNotNullParameter(appUtils, "appUtils");
        Intrinsics.checkNotNullParameter(orderManager, "orderManager");
        Intrinsics.checkNotNullParameter(nextFlowRepository, "nextFlowRepository");
        Intrinsics.checkNotNullParameter(campaignLogger, "campaignUtils");
        Intrinsics.checkNotNullParameter(questionnaireRepository, "questionnaireRepository");
        Intrinsics.checkNotNullParameter(storeLocatorRepository, "storeLocatorRepository");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.flowModel = appModel;
        this.examPreferences = prefsStore;
        this.appUtils = appUtils;
        this.sendingTimer = sendingTimer;
        this.orderManager = orderManager;
        this.nextFlowRepository = nextFlowRepository;
        this.campaignUtils = campaignLogger;
        this.questionnaireRepository = questionnaireRepository;
        this.storeLocatorRepository = storeLocatorRepository;
        this.coroutineScope = coroutineScope;
        this.analytics = analytics;
        this.analysisState = new ExamAnalysis();
        this.coroutinesEnabled = true;
        this.sendingJob = JobKt.Job(null);
        JSONObject config = appUtils.loadJson("chat_input_analysis");
        // The chat config gets two parameters: mandatoryPcp from the scan flow state, and
        // demoFlowEnabled, which is always false here.
        Pair[] chatItems = new Pair[2];
        Boolean mandatoryPcp = ((State) appModel.state).scanFlowState.pcpFlowMandatory;
        chatItems[0] = new Pair<>("mandatoryPcp", mandatoryPcp);
        Boolean demoFlowEnabled = Boolean.FALSE;
        chatItems[1] = new Pair<>("demoFlowEnabled", demoFlowEnabled);
        Map chatParams = MapsKt.mapOf(chatItems);
        ChatItemGroups chatConfig = new ChatItemGroups(config, chatParams, null);
        UserSession analyticsBackend = analytics.emptyHelper;
        // The scan flow's isSoundOn flag is passed as the last FlowController argument.
        boolean resumeFlow = ((State) appModel.state).scanFlowState.isSoundOn;
        FlowController chatFlowController = new FlowController(chatConfig, chatHistory, analyticsBackend, new DelayScheduler(), new CountdownTimer.CountdownTimerImpl(), resumeFlow);
        // Registering this controller makes chat triggers arrive in onTrigger and report requests
        // in onReport.
        chatFlowController.setListener(this);
        this.eventBus = chatFlowController;
        this.examListener = new ListenerBinder.DataChangeListener() {
            @Override
            public void onResult(String examId, ExamStatus examState) {
                AnalysisFlowController.this.onExamStatusChanged(examId, examState);
            }

            @Override
            public void onCancelled() {
            }
        };
        // Called last, as it reads eventBus and the model state set up above.
        updateFlowState();
    }

    /**
     * Dispatches a chat trigger by name; unknown names are ignored, and the screen-opening
     * triggers do nothing while no screen is attached.
     */
    @Override
    public void onTrigger(String triggerName, Object payload) {
        Intrinsics.checkNotNullParameter(triggerName, "triggerName");
        List<Timber.Tree> sinks = Timber.forest();
        switch (triggerName) {
            case "ANALYSIS_INTRO_COMPLETE_TRIGGER":
                this.introComplete = true;
                updateFlowState();
                return;
            case "ANALYSIS_SYMPTOMS_DONE_TRIGGER":
                AnalysisScreen analysisScreen = this.analysisScreen;
                if (analysisScreen == null) {
                    return;
                }
                analysisScreen.openSymptoms();
                return;
            case "ANALYSIS_PCP_DONE_TRIGGER":
                AnalysisScreen analysisScreen2 = this.analysisScreen;
                if (analysisScreen2 == null) {
                    return;
                }
                analysisScreen2.openPcp();
                return;
            case "ANALYSIS_ELIGIBILITY_DONE_TRIGGER":
                // A missing ANALYSIS item, or one of another type, counts as not consented, which
                // asks for consent instead of opening the eligibility screen.
                Object flowState = this.orderManager.items.get(ChatItemType.Kind.ANALYSIS);
                ChatItemType.Analysis eligibility = flowState instanceof ChatItemType.Analysis ? (ChatItemType.Analysis) flowState : null;
                boolean eligible = eligibility != null && eligibility.isConsented;
                if (eligible) {
                    AnalysisScreen analysisScreen3 = this.analysisScreen;
                    if (analysisScreen3 == null) {
                        return;
                    }
                    analysisScreen3.openEligibility();
                    return;
                }
                this.consentStep = ConsentStatus.CONSENT;
                updateFlowState();
                return;
            case "ANALYSIS_RESULTS_DONE_TRIGGER":
                AnalysisScreen analysisScreen4 = this.analysisScreen;
                if (analysisScreen4 == null) {
                    return;
                }
                analysisScreen4.openResults();
                return;
            case "ANALYSIS_KIT_ID_SEND_TAPPED_TRIGGER": {
                // A null payload becomes the string "null", which fails the eight-character length
                // check.
                String kitId = String.valueOf(payload);
                // Kit ids have 8 digits and a Luhn checksum, checked over the reversed digits
                StringBuilder builder = new StringBuilder((CharSequence) kitId).reverse();
                Intrinsics.checkNotNullExpressionValue(builder, "StringBuilder(this).reverse()");
                String reversed = builder.toString();
                // Character.getNumericValue gives -1 for characters without a numeric value, and
                // the check below rejects any negative entry.
                ArrayList<Integer> digits = new ArrayList<>(reversed.length());
                for (int index = 0; index < reversed.length(); index++) {
                    digits.add(Integer.valueOf(Character.getNumericValue(reversed.charAt(index))));
                }
                boolean valid = false;
                // Only eight-character ids are checked further; any other length leaves valid
                // false.
                if (kitId.length() != 0 && kitId.length() == 8) {
                    boolean hasNonDigit = false;
                    for (Integer digit : digits) {
                        if (digit.intValue() < 0) {
                            hasNonDigit = true;
                            break;
                        }
                    }
                    if (!hasNonDigit) {
                        // Digits at odd positions of the reversed id become digit * 2 % 9, with 9
                        // kept as 9, which equals doubling and subtracting 9 from results above 9.
                        // Example: 12345674 reversed is 4,7,6,5,4,3,2,1; odd positions 7,5,3,1
                        // become 5,1,6,2 (sum 14), even positions sum 16, total 30, so the id is
                        // valid.
                        int sum = 0;
                        for (int index = 0; index < digits.size(); index++) {
                            int digit = digits.get(index).intValue();
                            int parity = index % 2;
                            if (parity == 1 && digit == 9) {
                                digit = 9;
                            } else if (parity == 1 && digit >= 0 && digit <= 8) {
                                digit = digit * 2 % 9;
                            }
                            sum += digit;
                        }
                        valid = kitId.length() > 0 && sum % 10 == 0;
                    }
                }
                if (valid) {
                    // A valid id clears any earlier INVALID_ID_NUMBER error before the success
                    // event is sent.
                    this.sendingState = null;
                    ExamManager examManager = this.examManager;
                    if (examManager != null) {
                        // With an exam manager attached, a current exam id is required; the kit id
                        // is stored on that exam's session and saved before any submit.
                        String examId = this.examPreferences.getCurrentExamId();
                        if (examId == null) {
                            throw new IllegalStateException("currentExamId is null".toString());
                        }
                        String newKitId = String.valueOf(payload);
                        BaseService service = examManager.service;
                        ExamSession examSession = service.examQueue.exams.get(examId);
                        examSession.kitId = newKitId;
                        service.examQueue.save();
                        // The exam is submitted only if its local algorithm already succeeded;
                        // otherwise the session just keeps the new kit id.
                        if (examSession.examState == ExamStatus.LOCAL_ALGO_SUCCESS) {
                            service.submitExam(examSession);
                        }
                    }
                    this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_KIT_ID_SUCCESS_EVENT", null));
                } else {
                    this.sendingState = AnalysisError.INVALID_ID_NUMBER;
                    updateFlowState();
                }
                return;
            }
            case "ANALYSIS_SENDING_INTRO_COMPLETE_TRIGGER":
                this.sendingIntroComplete = true;
                updateFlowState();
                return;
            // Sending timeouts escalate: no network gives SENDING_NETWORK. With a network, the
            // first timeout shows SENDING_INFO, and a later one checks the partner state, moving
            // on to the results if it is pending and showing SENDING_SUPPORT otherwise.
            case "ANALYSIS_SENDING_TIMEOUT_TRIGGER": {
                if (this.resultsFailed) {
                    return;
                }
                AnalysisError analysisError = null;
                if (!this.appUtils.isNetworkAvailable()) {
                    analysisError = AnalysisError.SENDING_NETWORK;
                } else if (this.sendingInfoShown) {
                    ExamManager examManager = this.examManager;
                    ExamStatus serverState = null;
                    if (examManager != null) {
                        String examId = this.examPreferences.getCurrentExamId();
                        ExamSession examSession = examManager.service.examQueue.exams.get(examId);
                        if (examSession != null) {
                            serverState = examSession.partnerState;
                        }
                    }
                    // On this path analysisError stays null, so the error is cleared while the
                    // results event goes out.
                    if (serverState == ExamStatus.ORDER_ALGO_SUCCESS_PARTNER_PENDING) {
                        this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_SENDING_SUCCESS_RESULTS_EVENT", null));
                    } else {
                        analysisError = AnalysisError.SENDING_SUPPORT;
                    }
                } else {
                    this.sendingInfoShown = true;
                    analysisError = AnalysisError.SENDING_INFO;
                }
                this.sendingState = analysisError;
                updateFlowState();
                return;
            }
            case "ANALYSIS_PCP_SKIPPED_TRIGGER":
                // The skip is reported to the server for the current order. The order is then
                // marked AFTER_PCP, and the chat gets the finished event and then the skipped
                // event; with no current order the branch throws.
                Order currentOrder = this.orderManager.getCurrentOrder();
                String orderId = currentOrder == null ? null : currentOrder.getId();
                if (orderId != null) {
                    QuestionnaireRepository questionnaireRepository = this.questionnaireRepository;
                    Server server = questionnaireRepository.getOldServer();
                    RequestCallback callback = new RequestCallback(null, null);
                    server.sendRequest(server.sessionStore.buildUrl("skippedPcp/" + orderId), 2, null, null, orderId, callback);
                    this.orderManager.updateStatus(Order.OrderStatus.AFTER_PCP);
                    this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_PCP_FLOW_FINISHED_EVENT", null));
                    this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_SKIPPED_PCP_EVENT", null));
                    return;
                }
                throw new IllegalStateException("Current order null".toString());
            default:
                return;
        }
    }

    @Override
    public void onReport() {
        // Reports the model's sound state to analytics whenever the chat asks for a report.
        ModelKt.reportSoundState(this.flowModel, this.analytics);
    }

    /**
     * The retry event goes to the chat before the error is cleared and the screen refreshed.
     */
    public void retrySending() {
        this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_SENDING_RETRY_EVENT", null));
        this.sendingState = null;
        updateFlowState();
    }

    /**
     * Clears the current exam id before opening chat support, so status changes for that exam no
     * longer reach the flow.
     */
    public void onSupportClicked() {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.SUPPORT_CLICKED;
        this.analytics.logEvent(false, analyticsEvent, "From Flow");
        this.examPreferences.clearCurrentExamId();
        AnalysisScreen analysisScreen = this.analysisScreen;
        if (analysisScreen == null) {
            return;
        }
        analysisScreen.openChatSupport();
    }

    /**
     * Maps the error's ordinal to a boundary error: 7 color, 8 normalizer, 10 stick, 11 shadow, 12
     * focus, 13 reflection, and any other ordinal or a null error to BOUNDARY_GENERAL. It then
     * detaches the exam and refreshes; unlike handleExamError, it sets neither resultsFailed nor
     * completed.
     */
    public final void handleBoundary(ExamError examError) {
        Objects.toString(examError);
        List<Timber.Tree> sinks = Timber.forest();
        if (examError != null) {
            switch (examError.ordinal()) {
                case 7:
                    this.sendingState = AnalysisError.BOUNDARY_COLOR;
                    break;
                case 8:
                    this.sendingState = AnalysisError.BOUNDARY_NORMALIZER;
                    break;
                case 10:
                    this.sendingState = AnalysisError.BOUNDARY_STICK;
                    break;
                case 11:
                    this.sendingState = AnalysisError.BOUNDARY_SHADOW;
                    break;
                case 12:
                    this.sendingState = AnalysisError.BOUNDARY_FOCUS;
                    break;
                case 13:
                    this.sendingState = AnalysisError.BOUNDARY_REFLECTION;
                    break;
                default:
                    this.sendingState = AnalysisError.BOUNDARY_GENERAL;
                    break;
            }
        } else {
            this.sendingState = AnalysisError.BOUNDARY_GENERAL;
        }
        detachExam();
        updateFlowState();
    }

    /**
     * Stops the sending timer and resets the stored dip time to 0 and the timeout flag, then tells
     * the chat that the local algorithm succeeded.
     */
    public final void onLocalAlgoDone() {
        List<Timber.Tree> sinks = Timber.forest();
        this.sendingTimer.cancel();
        PrefsStore prefsStore = this.examPreferences;
        Intrinsics.checkNotNullParameter(prefsStore, "<this>");
        prefsStore.setDippedAt(0L);
        prefsStore.setDidReachTimeout(false);
        this.analytics.logEvent(false, AnalyticsEvent.LOCAL_ALGO_DONE);
        this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_ALGO_SUCCESS_EVENT", null));
    }

    /**
     * Runs once: completed is set before anything else, so a repeated status event or a later
     * handleExamError has no effect.
     */
    public final void onSendingSuccess() {
        List<Timber.Tree> sinks = Timber.forest();
        if (this.completed) {
            return;
        }
        this.completed = true;
        this.sendingState = null;
        updateFlowState();
        this.analytics.logEvent(true, AnalyticsEvent.ORDER_SENDING_ENDED);
        this.campaignUtils.logCampaignEvent(CampaignLogger.CampaignEvent.RESULTS);
        // Without coroutines, the next event is chosen here: the PCP event when the scan flow has
        // withPcpFlow, the results event otherwise.
        if (!this.coroutinesEnabled) {
            this.eventBus.handleEvent(new ChatSession.EventMessage(((State) this.flowModel.state).scanFlowState.withPcpFlow ? "ANALYSIS_SENDING_SUCCESS_PCP_EVENT" : "ANALYSIS_SENDING_SUCCESS_RESULTS_EVENT", null));
            return;
        }
        CoroutineHelper.launchSafely(this.coroutineScope, this.sendingJob, new AnalysisFlowController$onSendingSuccess$1(this, null), new AnalysisFlowController$onSendingSuccess$2(this));
    }

    /**
     * Runs once, guarded by completed. The error for the current exam picks the result error:
     * ordinal 5 gives RESULTS_DRY_STICK, 15 gives RESULTS_FLOW_MISMATCH, and anything else gives
     * RESULTS_GENERAL_ERROR, including no manager or no error (-1).
     */
    public final void handleExamError() {
        List<Timber.Tree> sinks = Timber.forest();
        if (this.completed) {
            return;
        }
        this.completed = true;
        ExamManager examManager = this.examManager;
        ExamError examErrorFor = examManager == null ? null : examManager.examErrorFor(this.examPreferences.getCurrentExamId());
        int ordinal = examErrorFor != null ? examErrorFor.ordinal() : -1;
        AnalysisError analysisError = ordinal != 5 ? ordinal != 15 ? AnalysisError.RESULTS_GENERAL_ERROR : AnalysisError.RESULTS_FLOW_MISMATCH : AnalysisError.RESULTS_DRY_STICK;
        this.sendingState = analysisError;
        // resultsFailed stops later sending timeouts from replacing this error.
        this.resultsFailed = true;
        detachExam();
        updateFlowState();
    }

    /**
     * A null id means the current exam, and a null state is read from that exam's local session.
     * Events for any other exam are dropped, as are all events once the current exam id is
     * cleared. The action depends on ExamStatus ordinals, so that enum's order must stay stable.
     */
    public final void onExamStatusChanged(String examId, ExamStatus examState) {
        if (examId == null) {
            examId = this.examPreferences.getCurrentExamId();
        }
        if (examState == null && examId != null) {
            ExamManager examManager = this.examManager;
            examState = null;
            if (examManager != null) {
                ExamSession examSession = examManager.service.examQueue.exams.get(examId);
                if (examSession != null) {
                    examState = examSession.examState;
                }
            }
        }
        if (examId != null) {
            if (Intrinsics.areEqual(examId, this.examPreferences.getCurrentExamId())) {
                // Ordinal routing: 3 finishes the local algorithm, 4 is a boundary error, 25 is
                // success, 27 and 31 are failures, 29 and 30 move straight to the results, 35
                // marks the exam corrupted, and all others are ignored.
                switch (examState != null ? examState.ordinal() : -1) {
                    case 3:
                        onLocalAlgoDone();
                        return;
                    case 4:
                        ExamManager examManager2 = this.examManager;
                        handleBoundary(examManager2 != null ? examManager2.examErrorFor(this.examPreferences.getCurrentExamId()) : null);
                        return;
                    case 19:
                    case 20:
                        // For 19 and 20, the outcome depends on the stored results: a non-empty
                        // list counts as success, and a missing or empty one as an error. Example:
                        // a session holding two PatchResult entries leads to onSendingSuccess.
                        if (this.completed) {
                            return;
                        }
                        ExamManager examManager3 = this.examManager;
                        List<PatchResult> results = null;
                        if (examManager3 != null) {
                            ExamSession examSession2 = examManager3.service.examQueue.exams.get(examId);
                            if (examSession2 != null) {
                                results = examSession2.results;
                            }
                        }
                        if (results != null && !results.isEmpty()) {
                            onSendingSuccess();
                            return;
                        }
                        handleExamError();
                        return;
                    case 25:
                        onSendingSuccess();
                        return;
                    case 27:
                        handleExamError();
                        return;
                    case 29:
                    case 30:
                        this.eventBus.handleEvent(new ChatSession.EventMessage("ANALYSIS_SENDING_SUCCESS_RESULTS_EVENT", null));
                        return;
                    case 31:
                        handleExamError();
                        return;
                    case 35:
                        // A corrupted exam sets resultsFailed like handleExamError does, but it
                        // does not set completed.
                        this.sendingState = AnalysisError.EXAM_CORRUPTED;
                        this.resultsFailed = true;
                        detachExam();
                        updateFlowState();
                        return;
                    default:
                        List<Timber.Tree> sinks = Timber.forest();
                        return;
                }
            }
        }
    }

    /**
     * Unregisters the listener first so no status event arrives during teardown, then cancels
     * pending work and queues removal of the current exam.
     */
    public final void detachExam() {
        List<Timber.Tree> sinks = Timber.forest();
        ExamManager examManager = this.examManager;
        if (examManager != null) {
            examManager.removeListener(this.examListener);
        }
        ExamManager examManager2 = this.examManager;
        if (examManager2 != null) {
            // The id is read before clearCurrentExamId below, so the removal task targets the exam
            // being detached.
            String examId = this.examPreferences.getCurrentExamId();
            BaseExamService service = examManager2.service;
            service.cancelPending();
            service.postToWorker(new RemoveExamTask(service, examId));
        }
        this.examPreferences.clearCurrentExamId();
    }

    /**
     * A null manager only unregisters from the old one. Otherwise, the listener is added under the
     * manager's listeners lock, and the current exam state is replayed so that a flow resumed
     * mid-exam catches up.
     */
    public void setExamManager(ExamManager examManager) {
        ExamStatus examState = null;
        if (examManager == null) {
            ExamManager examManager2 = this.examManager;
            if (examManager2 != null) {
                examManager2.removeListener(this.examListener);
            }
            this.examManager = examManager;
            return;
        }
        this.examManager = examManager;
        ListenerBinder.DataChangeListener listener = this.examListener;
        synchronized (examManager.listeners) {
            examManager.listeners.add(listener);
        }
        ExamManager examManager3 = this.examManager;
        if (examManager3 != null) {
            ExamSession examSession = examManager3.service.examQueue.exams.get(this.examPreferences.getCurrentExamId());
            examState = examSession != null ? examSession.examState : null;
        }
        if (examState == null) {
            return;
        }
        // States with ordinals 0 to 2 need no replay.
        switch (examState.ordinal()) {
            case 0:
            case 1:
            case 2:
                return;
        }
        ExamManager examManager4 = this.examManager;
        ExamError examErrorFor = examManager4 == null ? null : examManager4.examErrorFor(this.examPreferences.getCurrentExamId());
        ExamManager examManager5 = this.examManager;
        boolean localOnly = false;
        if (examManager5 != null) {
            ExamSession examSession2 = examManager5.service.examQueue.exams.get(this.examPreferences.getCurrentExamId());
            localOnly = !(examSession2 != null && examSession2.runOnServer);
        }
        // An error that is not retryable, on an exam not run on the server, goes to
        // handleBoundary. Any other state is treated as past the local algorithm and is then
        // routed through onExamStatusChanged with the state read above.
        if (examErrorFor != null && !examErrorFor.retryable && localOnly) {
            handleBoundary(examErrorFor);
            return;
        }
        onLocalAlgoDone();
        onExamStatusChanged(null, examState);
    }

    /**
     * Errors with ordinals 0 to 6 wait for introComplete, and those with 11 to 17 wait for
     * sendingIntroComplete, showing as null until then; all other errors, and null, pass straight
     * through. Example: an ordinal-12 error raised before the sending intro finishes gives a
     * snapshot with no error, and the refresh after that trigger shows it.
     */
    public final void updateFlowState() {
        AnalysisError analysisError;
        ExamAnalysis examAnalysis = new ExamAnalysis();
        examAnalysis.input = this.eventBus;
        int ordinal = this.sendingState == null ? -1 : this.sendingState.ordinal();
        switch (ordinal) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                analysisError = this.introComplete ? this.sendingState : null;
                break;
            default:
                switch (ordinal) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        analysisError = this.sendingIntroComplete ? this.sendingState : null;
                        break;
                    default:
                        analysisError = this.sendingState;
                        break;
                }
        }
        examAnalysis.error = analysisError;
        examAnalysis.consent = this.consentStep;
        // Title and message come from the model's client state and must not be null.
        String title = ((State) this.flowModel.state).clientState.title;
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        examAnalysis.label = title;
        String message = ((State) this.flowModel.state).clientState.message;
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        examAnalysis.message = message;
        // The new snapshot replaces the old one before the screen is asked to refresh, so
        // refreshView sees the current values.
        this.analysisState = examAnalysis;
        AnalysisScreen analysisScreen = this.analysisScreen;
        if (analysisScreen == null) {
            return;
        }
        analysisScreen.refreshView();
    }
}
