/*
 * Turns an exam into the algorithm's input object: four settings as top-level keys and each
 * frame's own JSON in a frames array.
 */
package unnamed;

import io.healthy.core.camera.Frame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The AlgoInput.json that runAlgorithm reads from the exam folder: the exam's settings and its frames. */
public final class AlgoInputBuilder {
    private AlgoInputBuilder() {
    }

    public static JSONObject build(ExamSession exam) throws JSONException {
        JSONObject input = new JSONObject();
        // A field that is null leaves its key out, since JSONObject.put removes the key when given
        // null.
        input.put("examId", exam.examId);
        input.put("colorBoard", exam.colorBoard);
        input.put("stickType", exam.stickType);
        input.put("clientAlgo", exam.clientAlgo);
        JSONArray frames = new JSONArray();
        for (Frame frame : exam.frames) {
            frames.put(frame.toJsonObject());
        }
        input.put("frames", frames);
        return input;
    }
}
