/*
 * Runs the analysis algorithm for one exam session, then posts a callback to the store's handler.
 * It builds input JSON from the session and writes it into the exam's folder. It then hands that
 * folder and the session's frames to AlgoBridge, reads the output and trace JSON back from the
 * same folder, and stores them on the session, compressing the trace as well. For normal tests,
 * each frame's path switches to its reconstructed file when one exists, and the upload list is
 * rebuilt from those paths. The session's examError is set from the output or from any exception.
 */
package unnamed;

import android.os.SystemClock;

import io.healthy.core.algo.AlgoBridge;
import io.healthy.core.camera.Frame;
import io.healthy.core.exam.ExamError;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import io.healthy.dip.utils.StringUtils;
import timber.log.Timber;

public final class AlgorithmTask implements Runnable {
    public final ExamStore runner;
    public final ExamSession result;
    public final boolean isNormalTest;
    public final String videoSuffix;
    public final Runnable callback;

    @Override
    public final void run() {
        ExamStore runner = this.runner;
        ExamSession result = this.result;
        boolean isNormalTest = this.isNormalTest;
        String videoSuffix = this.videoSuffix;
        Runnable callback = this.callback;
        ExamError otherError = ExamError.BOUNDARY_OTHER;
        try {
            JSONObject input = AlgoInputBuilder.build(result);
            // An empty path skips the algorithm entirely; examError is left untouched and the
            // callback is still posted.
            String inputPath = runner.storage.writeObjectInFolder(input, result.examId, "AlgoInput");
            if (StringUtils.isNotEmpty(inputPath)) {
                String parent = new File(inputPath).getParent();
                Frame[] frames = new Frame[result.frames.size()];
                result.frames.toArray(frames);
                SystemClock.elapsedRealtime();
                String examId = result.examId;
                String parameters = AlgoEngine.parameters;
                int options = AlgoEngine.options;
                AlgoBridge.runAlgorithm(examId, parent, parameters, frames, options);
                SystemClock.elapsedRealtime();
                List<Timber.Tree> trees = Timber.forest();
                // A missing or non-object result fails at the cast or at toString and ends in the
                // catch block.
                JSONObject output = (JSONObject) runner.storage.readJsonInFolder(result.examId, "AlgoOutput");
                output.toString(2);
                result.trace = (JSONObject) runner.storage.readJsonInFolder(result.examId, "trace");
                result.gzippedTracePath = runner.storage.compressFile(result.examId, "trace");
                result.algoOutput = output;
                for (Frame frame : result.frames) {
                    frame.releaseData();
                    if (isNormalTest) {
                        // prefer the reconstructed file next to the original when it exists
                        String filePath = frame.getFilePath();
                        // A path of clip.mp4 with suffix .mp4 gives clip_rec.mp4; a path with no
                        // dot throws here and fails the whole task.
                        String recPath = filePath.substring(0, filePath.lastIndexOf('.')) + "_rec".concat(videoSuffix);
                        if (new File(recPath).exists()) {
                            frame.setFilePath(recPath);
                        }
                    }
                }
                // This runs after the swap loop so that the upload list gets the final paths.
                if (isNormalTest) {
                    result.framesToUpload.clear();
                    for (Frame frame : result.frames) {
                        result.framesToUpload.add(frame.getFilePath());
                    }
                }
                // A boundary reason takes precedence over the success flag; a missing success key
                // reads as false and gives the generic error.
                String boundaryError = output.optString("boundaryError");
                if (StringUtils.isNotEmpty(boundaryError)) {
                    List<Timber.Tree> errorTrees = Timber.forest();
                    result.examError = ExamError.fromReason(boundaryError);
                } else if (!output.optBoolean("success")) {
                    List<Timber.Tree> errorTrees = Timber.forest();
                    result.examError = otherError;
                }
                List<Timber.Tree> doneTrees = Timber.forest();
            }
        } catch (Exception e) {
            List<Timber.Tree> failureTrees = Timber.forest();
            // Fields set before the failure, such as trace or algoOutput, stay on the session.
            result.examError = otherError;
        }
        // The post sits outside the try, so the callback runs after success, after a caught
        // exception, or after skipped input.
        runner.handler.post(callback);
    }

    public AlgorithmTask(ExamStore runner, ExamSession result, boolean isNormalTest, String videoSuffix, Runnable callback) {
        this.runner = runner;
        this.result = result;
        this.isNormalTest = isNormalTest;
        this.videoSuffix = videoSuffix;
        this.callback = callback;
    }
}
