/*
 * Runs when exam processing has finished. It reads the exam's AlgoOutput and trace from storage
 * and stores them, with a compressed trace path, on the exam. It maps any reported boundary error,
 * marks the exam EXAM_TIMEOUT and saves it in the queue. Finally it posts a ServiceRunnable to the
 * service's worker.
 */
package io.healthy.core.exam;

import io.healthy.core.algo.AlgoBridge;
import io.healthy.dip.utils.StringUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;
import unnamed.ExamSession;
import unnamed.ExamStore;
import unnamed.ImageSettings;
import unnamed.ServiceRunnable;

/**
 * Reads the algorithm output of a finished exam and hands the exam back to the service.
 */
public class AlgoCompletionListener implements ExamProcessor.ResultCallback {

    public final BaseService service;

    public AlgoCompletionListener(BaseService service) {
        this.service = service;
    }

    @Override
    public void onResult(ExamSession exam) {
        // Releases one pending task first; beginWork further down takes a new one for the posted
        // runnable.
        service.endWork();
        ExamStore examStore = service.examStore;
        Objects.requireNonNull(examStore);
        try {
            AlgoBridge.pipelineDump(ImageSettings.dumpMode);
            JSONObject algoOutput = (JSONObject) examStore.storage.readJsonInFolder(exam.examId, "AlgoOutput");
            if (algoOutput == null) {
                // Missing output, like any storage or compression failure, ends in the catch and
                // sets BOUNDARY_OTHER.
                throw new IllegalStateException("No algo output!");
            }
            exam.trace = (JSONObject) examStore.storage.readJsonInFolder(exam.examId, "trace");
            exam.gzippedTracePath = examStore.storage.compressFile(exam.examId, "trace");
            exam.algoOutput = algoOutput;
            // An absent or empty boundaryError leaves examError untouched, while a value such as
            // "focusError" sets BOUNDARY_FOCUS.
            String boundaryError = algoOutput.optString("boundaryError");
            if (StringUtils.isNotEmpty(boundaryError)) {
                List<Timber.Tree> sinks = Timber.forest();
                exam.examError = ExamError.fromReason(boundaryError);
            }
        } catch (Exception e) {
            List<Timber.Tree> sinks = Timber.forest();
            exam.examError = ExamError.BOUNDARY_OTHER;
        }
        // Set on every path, whether reading succeeded or failed.
        exam.examState = ExamStatus.EXAM_TIMEOUT;
        service.examQueue.update(exam);
        BaseService service = this.service;
        service.beginWork();
        service.postToWorker(new ServiceRunnable(service));
    }
}
