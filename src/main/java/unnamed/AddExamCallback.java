package unnamed;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamStatus;
import io.healthy.dip.core.Server;

import org.json.JSONObject;

/** Answer to addExam: the server's exam id is taken on by ExamSubmitTask; a failure marks the exam. */
public class AddExamCallback implements Server.Callback {
    public final BaseService service;
    public final ExamSession exam;

    public AddExamCallback(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void onSuccess(Object result) {
        service.postToWorker(new ExamSubmitTask(service, exam, (JSONObject) result));
    }

    @Override
    public void onFailure(Server.ServerException e) {
        // client errors mark the exam corrupted, anything else sends it again (EXAM_FAILED)
        service.onExamError(exam, e, e.statusCode >= 400 && e.statusCode < 500 ? ExamStatus.EXAM_CORRUPTED : ExamStatus.EXAM_FAILED);
    }
}
