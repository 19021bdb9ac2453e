package unnamed;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamStatus;

/** A new exam whose frames are saved joins the service's queue as READY and is moved on: its local algorithm starts, then its upload. */
public class ExamReadyTask implements Runnable {
    public final BaseService service;
    public final ExamSession exam;

    public ExamReadyTask(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void run() {
        service.examQueue.add(exam);
        service.setExamStatus(exam, ExamStatus.READY);
        service.onExamSkipped(exam);
    }
}
