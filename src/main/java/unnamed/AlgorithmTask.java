package unnamed;

import android.os.SystemClock;

import io.healthy.core.algo.AlgoBridge;
import io.healthy.core.camera.Frame;
import io.healthy.core.exam.ExamError;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public final class AlgorithmTask implements Runnable {
    public final AlgorithmRunner runner;
    public final ExamSession result;
    public final boolean isNormalTest;
    public final String videoSuffix;
    public final AlgorithmRunner.Callback callback;

    /**
     * Runs the algorithm and stores its outputs on result; the callback is always posted to
     * runner.handler, whatever happened.
     */
    @Override
    public final void run() {
        AlgorithmRunner runner = this.runner;
        ExamSession result = this.result;
        boolean isNormalTest = this.isNormalTest;
        String videoSuffix = this.videoSuffix;
        AlgorithmRunner.Callback callback = this.callback;
        ExamError otherError = ExamError.BOUNDARY_OTHER;
        try {
            JSONObject input = AlgoInputBuilder.build(result);
            String inputPath = runner.storage.saveJson(input, result.examId, "AlgoInput");
            // Without a saved input path nothing runs and result.error is left untouched.
            if (TextChecks.hasText(inputPath)) {
                String parent = new File(inputPath).getParent();
                Frame[] frames = new Frame[result.frames.size()];
                result.frames.toArray(frames);
                SystemClock.elapsedRealtime();
                String examId = result.examId;
                String parameters = AlgoEngine.parameters;
                int options = AlgoEngine.options;
                AlgoBridge.runAlgorithm(examId, parent, parameters, frames, options);
                SystemClock.elapsedRealtime();
                List<up2.c> trees = up2.a;
                // A null or non-JSONObject output throws here and is reported as BOUNDARY_OTHER.
                JSONObject output = (JSONObject) runner.storage.loadJson(result.examId, "AlgoOutput");
                output.toString(2);
                result.trace = (JSONObject) runner.storage.loadJson(result.examId, "trace");
                result.traceText = runner.storage.readText(result.examId, "trace");
                result.algoOutput = output;
                for (Frame frame : result.frames) {
                    frame.releaseData();
                    if (isNormalTest) {
                        // prefer the reconstructed file next to the original when it exists
                        String filePath = frame.getFilePath();
                        // For /x/clip.mp4 and suffix .mp4 this gives /x/clip_rec.mp4; a path with
                        // no dot throws and sets BOUNDARY_OTHER.
                        String recPath = filePath.substring(0, filePath.lastIndexOf('.')) + "_rec".concat(videoSuffix);
                        if (new File(recPath).exists()) {
                            frame.setFilePath(recPath);
                        }
                    }
                }
                if (isNormalTest) {
                    // Rebuilt so framePaths follow any switch to the reconstructed files.
                    result.framePaths.clear();
                    for (Frame frame : result.frames) {
                        result.framePaths.add(frame.getFilePath());
                    }
                }
                // A non-empty boundaryError wins over the success flag; a missing success field
                // counts as failure.
                String boundaryError = output.optString("boundaryError");
                if (TextChecks.hasText(boundaryError)) {
                    List<up2.c> errorTrees = up2.a;
                    result.error = ExamError.fromValue(boundaryError);
                } else if (!output.optBoolean("success")) {
                    List<up2.c> errorTrees = up2.a;
                    result.error = otherError;
                }
                List<up2.c> doneTrees = up2.a;
            }
        } catch (Exception e) {
            List<up2.c> failureTrees = up2.a;
            result.error = otherError;
        }
        runner.handler.post(new CallbackRunnable(runner, callback));
    }

    public AlgorithmTask(AlgorithmRunner runner, ExamSession result, boolean isNormalTest, String videoSuffix, AlgorithmRunner.Callback callback) {
        this.runner = runner;
        this.result = result;
        this.isNormalTest = isNormalTest;
        this.videoSuffix = videoSuffix;
        this.callback = callback;
    }
}
