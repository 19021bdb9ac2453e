package unnamed;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamStatus;

import org.json.JSONObject;

/**
 * Service task to submit exam and start algorithm
 *
 */
public class ExamSubmitTask implements Runnable {
    public final BaseService service;
    public final ExamSession exam;
    public final JSONObject answers;

    public ExamSubmitTask(BaseService service, ExamSession exam, JSONObject answers) {

        this.service = service;
        this.exam = exam;
        this.answers = answers;
    }

    @Override
    public void run() {
        // endWork runs first, before the status change and the algorithm start.
        service.endWork();

        // Take the server id from the JSON when none is stored yet
        if (exam.serverId == null) {
            try {
                exam.serverId = answers.getString("examId");
            } catch (Exception e) {
                // The server id stays unset
            }
        }

        // The status becomes EXAM_SENT before the algorithm runs on this exam.
        service.setExamStatus(exam, ExamStatus.EXAM_SENT);
        service.runAlgorithm(exam);
    }
}
