/*
 * Concrete exam service that records server results into the shared result history and moves each
 * exam session through its server stages. runAlgorithm branches on the session's status to send
 * the addExam request, upload a gzipped trace, fetch results or upload frames, finish or remove
 * the exam from the queue, or retry after three seconds. Each request passes the exam id.
 * onResultsReceived stores the results on the session and in preferences, maps the server's
 * results-type string and optional interpretation JSON into ResultHistory, then posts availability
 * and serializes the history. onCreate must run before either method because it fills every
 * collaborator field.
 */
package io.healthy.dip.exam;

import io.healthy.core.camera.Frame;
import io.healthy.core.exam.ExamStatus;
import io.healthy.core.exam.PatchResult;
import io.healthy.dip.core.Server;
import io.healthy.dip.utils.StringUtils;
import io.healthy.dip.history.ResultHistory;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddExamCallback;
import unnamed.App;
import unnamed.AppComponent;
import timber.log.Timber;
import unnamed.DelayedExamTask;
import unnamed.ExamSession;
import unnamed.ExamUploadCallback;
import unnamed.UrineResult;
import unnamed.ResultsReceivedTask;
import unnamed.PrefsStore;

public class ExamService extends BaseExamService {
    public ResultHistory history;
    public PrefsStore preferences;

    @Override
    public void onCreate() {
        // super.onCreate already fills these shared fields the same way. They are fetched again
        // here, and this version also keeps the preferences and the result history.
        super.onCreate();
        AppComponent component = App.INSTANCE.component;
        this.doctorsNoteRepository = component.getDoctorsNoteRepositoryProvider().get();
        this.preferences = component.getPreferencesProvider().get();
        this.resultsStore = component.getModelProvider().get();
        this.localAlgoQueue = component.getExamProcessorProvider().get();
        this.examQueue = component.getExamQueueProvider().get();
        this.server = component.getLegacyServerProvider().get();
        this.examStateController = component.getOrderManagerProvider().get();
        this.examStore = component.getExamStoreProvider().get();
        this.history = component.getResultHistoryProvider().get();
    }

    @Override
    public void onResultsReceived(List<PatchResult> results, ExamSession examSession, String serverResultsType, JSONObject interpretationJson) {
        String examId = examSession.examId;
        List<Timber.Tree> trees = Timber.forest();
        // Queued on the main handler rather than run in this method.
        this.mainHandler.post(new ResultsReceivedTask(this));
        examSession.results = results;
        // The order of the results that arrived last, which the blood pressure reading is sent for.
        this.preferences.writeValue("lastResultsOrderId", examSession.orderId);
        setExamStatus(examSession, ExamStatus.RESULTS_RECEIVED);
        ResultHistory resultHistory = this.history;
        // The hash is compared first, then the exact string, so only onlyResults,
        // resultsWithInterpretation and resultsWithDiagnosis are accepted. Any other value,
        // including a different letter case, throws IllegalStateException. By then the session
        // already holds the results and is marked RESULTS_RECEIVED, and the order id has been
        // written.
        int hashCode = serverResultsType.hashCode();
        if (hashCode != -777454934) {
            if (hashCode != 267154180) {
                if (hashCode == 2008165493 && serverResultsType.equals("resultsWithDiagnosis")) {
                    resultHistory.resultsType = ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS;
                } else {
                    throw new IllegalStateException("Incorrect results type received from backend".toString());
                }
            } else if (serverResultsType.equals("resultsWithInterpretation")) {
                resultHistory.resultsType = ResultHistory.ResultsType.RESULTS_WITH_INTERPRETATION;
            } else {
                throw new IllegalStateException("Incorrect results type received from backend".toString());
            }
        } else if (serverResultsType.equals("onlyResults")) {
            resultHistory.resultsType = ResultHistory.ResultsType.ONLY_RESULTS;
        } else {
            throw new IllegalStateException("Incorrect results type received from backend".toString());
        }
        ResultHistory.Interpretation interpretation;
        // A parse failure in the interpretation only leaves it null; it does not fail the whole
        // result.
        if (interpretationJson != null) {
            try {
                String resultsLevel = interpretationJson.getString("resultsLevel");
                // Example: a level of "normal" is looked up as "NORMAL". The fixed English locale
                // keeps device locales such as Turkish from changing letters like i. A name with
                // no matching constant throws IllegalArgumentException, which is caught below.
                String levelName = resultsLevel.toUpperCase(Locale.ENGLISH);
                ResultHistory.Interpretation.ResultsLevel level = ResultHistory.Interpretation.ResultsLevel.valueOf(levelName);
                boolean withDoctorNotes = interpretationJson.getBoolean("withDoctorNotes");
                interpretation = new ResultHistory.Interpretation(level, withDoctorNotes);
            } catch (JSONException e) {
                List<Timber.Tree> errorTrees = Timber.forest();
                interpretation = null;
            } catch (IllegalArgumentException e) {
                List<Timber.Tree> errorTrees = Timber.forest();
                interpretation = null;
            }
        } else {
            interpretation = null;
        }
        resultHistory.interpretation = interpretation;
        // The timestamp is when this device handled the results.
        resultHistory.urineResult = new UrineResult(results, System.currentTimeMillis());
        // The diagnosis is cleared on every new result, including resultsWithDiagnosis.
        resultHistory.diagnosis = null;
        // LiveData.postValue delivers on the main thread later, so observers may see the new
        // availability only after this method returns.
        resultHistory.availableLiveData.postValue(resultHistory.getActiveExpiry().isAvailable());
        resultHistory.toJson();
    }

    @Override
    public void processLocalResult(ExamSession examSession) {
        // Adds nothing to the base valid-frame handling.
        super.processLocalResult(examSession);
    }

    @Override
    public void runAlgorithm(ExamSession examSession) {
        // Branches on ExamStatus ordinals, so reordering ExamStatus constants changes which branch
        // runs. Unlisted states do nothing.
        int ordinal = examSession.examState.ordinal();
        switch (ordinal) {
            case 3:
            case 4:
            case 12:
            // Builds the addExam payload from two parts. examData holds the order, the product
            // "uti", device info, per-frame image details, optional fields and custom fields.
            // algoData holds the board, the stick type, the client algorithm and a summary of its
            // output.
            case 34: {
                List<Timber.Tree> trees = Timber.forest();
                beginWork();
                Server server = this.server;
                AddExamCallback addExamCallback = new AddExamCallback(this, examSession);
                String url = server.sessionStore.buildUrl("addExam");
                JSONObject payload = new JSONObject();
                // Seeded from the session's device info, so the same-named fields put below
                // replace device info entries.
                JSONObject examData = new JSONObject(examSession.deviceInfo);
                JSONObject clientAlgoOutput = new JSONObject();
                JSONObject algoData = new JSONObject();
                JSONObject imageDetails = new JSONObject();
                try {
                    // Child objects are attached before they are filled. org.json keeps the
                    // reference, so later puts into examData, algoData, imageDetails and
                    // clientAlgoOutput still end up in the payload.
                    payload.put("examData", examData);
                    payload.put("algoData", algoData);
                    examData.put("orderId", examSession.orderId);
                    examData.put("orderSession", examSession.orderSession);
                    examData.put("product", "uti");
                    examData.put("imageDetails", imageDetails);
                    examData.put("clientCreatedAt", examSession.createdAt);
                    String toneMappingMode = examSession.toneMappingMode;
                    if (toneMappingMode != null) {
                        examData.put("toneMappingMode", toneMappingMode);
                    }
                    if (StringUtils.isNotEmpty(examSession.calibratorCode)) {
                        examData.put("colorBoardId", examSession.calibratorCode);
                    }
                    if (StringUtils.isNotEmpty(examSession.kitId)) {
                        examData.put("kitId", examSession.kitId);
                    }
                    Iterator<Frame> it = examSession.frames.iterator();
                    while (it.hasNext()) {
                        Frame frame = it.next();
                        // Frames are keyed by file name, with true for frames and false for failed
                        // frames. A failed frame whose name matches a frame overwrites that
                        // frame's entry.
                        imageDetails.put(frame.getFileName(), frame.toNetworkRequestJson(true));
                    }
                    Iterator<Frame> it2 = examSession.failedFrames.iterator();
                    while (it2.hasNext()) {
                        Frame failedFrame = it2.next();
                        imageDetails.put(failedFrame.getFileName(), failedFrame.toNetworkRequestJson(false));
                    }
                    algoData.put("colorBoard", examSession.colorBoard);
                    algoData.put("stickType", examSession.stickType);
                    algoData.put("clientAlgo", examSession.clientAlgo);
                    algoData.put("clientAlgoOutput", clientAlgoOutput);
                    // success is required: if it is missing, getBoolean throws and skips to the
                    // catch, leaving every later field unset.
                    clientAlgoOutput.put("success", examSession.algoOutput.getBoolean("success"));
                    clientAlgoOutput.put("runOnServer", examSession.runOnServer);
                    if (examSession.algoOutput.has("boundaryError")) {
                        clientAlgoOutput.put("boundaryError", examSession.algoOutput.getString("boundaryError"));
                    }
                    if (examSession.algoOutput.has("lastSuccessfulBlock")) {
                        clientAlgoOutput.put("lastSuccessfulBlock", examSession.algoOutput.getString("lastSuccessfulBlock"));
                    }
                    if (examSession.algoOutput.has("validFrames")) {
                        clientAlgoOutput.put("validFrames", examSession.algoOutput.getInt("validFrames"));
                    }
                    if (examSession.algoOutput.has("hasQr")) {
                        clientAlgoOutput.put("hasQr", examSession.algoOutput.getBoolean("hasQr"));
                    }
                    JSONObject customFields = examSession.customFields;
                    if (customFields != null) {
                        Iterator<String> keys = customFields.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Custom fields are copied last, so they override any same-named field
                            // set above, for example orderId or product.
                            examData.put(key, examSession.customFields.get(key));
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error only stops filling the payload; whatever was added so far is
                    // still sent below.
                    List<Timber.Tree> errorTrees = Timber.forest();
                }
                // No file path is given here; addExamCallback handles the reply for this session.
                server.sendRequest(url, 2, payload, null, examSession.examId, addExamCallback);
                return;
            }
            case 11:
            case 16: {
                List<Timber.Tree> trees = Timber.forest();
                beginWork();
                Server server = this.server;
                ExamUploadCallback examUploadCallback = new ExamUploadCallback(this, examSession);
                // Uploads the file at gzippedTracePath to uploadTrace/ plus the session's server
                // id, with no JSON payload.
                server.sendRequest(server.sessionStore.buildUrl("uploadTrace/" + examSession.serverId), 2, null, examSession.gzippedTracePath, examSession.examId, examUploadCallback);
                return;
            }
            case 15:
                // This status fetches results when runOnServer is set, as onLocalAlgoSuccess does;
                // otherwise it uploads frames.
                if (examSession.runOnServer) {
                    fetchExamResults(examSession);
                    return;
                }
                uploadFrames(examSession);
                return;
            case 19:
            case 25:
            case 27:
                uploadFrames(examSession);
                return;
            case 20:
            case 35: {
                String examId = examSession.examId;
                List<Timber.Tree> trees = Timber.forest();
                // number of exams expected to remain in the queue after this one is handled
                int remaining;
                if (examSession.isReleased) {
                    this.examQueue.removeExam(examId);
                    remaining = 0;
                } else {
                    // Marking the session finished makes canRunLocally accept it.
                    examSession.isFinished = true;
                    this.examQueue.finishCurrent();
                    remaining = 1;
                }
                // The queue is saved only when the service is idle, the queue size equals
                // remaining and pendingIds is non-empty. processNextExam runs in every case.
                if (isIdle() && this.examQueue.exams.size() == remaining) {
                    Queue<String> pendingIds = this.examQueue.pendingIds;
                    if (pendingIds != null && pendingIds.size() > 0) {
                        this.examQueue.save();
                    }
                }
                processNextExam();
                return;
            }
            case 26: {
                List<Timber.Tree> trees = Timber.forest();
                beginWork();
                // Runs DelayedExamTask after a 3-second delay instead of acting now. beginWork is
                // called first, as in the branches that send requests.
                this.executor.schedule(new DelayedExamTask(this, examSession), 3L, TimeUnit.SECONDS);
                return;
            }
            default:
                return;
        }
    }
}
