package unnamed;

import io.healthy.core.exam.BaseService;

/** Forgets an exam that the analysis gave up on, on the service's worker. */
public final class RemoveExamTask implements Runnable {

    public final BaseService service;

    public final String examId;

    public RemoveExamTask(BaseService service, String examId) {
        this.service = service;
        this.examId = examId;
    }

    @Override
    public void run() {
        if (examId != null) {
            service.examQueue.removeExam(examId);
        }
    }
}
