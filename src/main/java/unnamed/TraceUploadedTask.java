package unnamed;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamStatus;

/** The trace is on the server: TRACE_SENT, then the exam's next step. */
public class TraceUploadedTask implements Runnable {
    public final BaseService service;
    public final ExamSession exam;

    public TraceUploadedTask(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void run() {
        service.endWork();
        service.setExamStatus(exam, ExamStatus.TRACE_SENT);
        service.runAlgorithm(exam);
    }
}
