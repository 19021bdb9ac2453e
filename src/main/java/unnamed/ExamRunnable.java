package unnamed;

import io.healthy.core.exam.BaseService;

/** On the service's worker once the results are shown: the exam is released and the queue saved. */
public class ExamRunnable implements Runnable {
    public final BaseService service;
    public final String examId;

    public ExamRunnable(BaseService service, String examId) {
        this.service = service;
        this.examId = examId;
    }

    @Override
    public void run() {
        ExamSession exam = service.examQueue.exams.get(examId);
        if (exam != null) {
            exam.isReleased = true;
            service.examQueue.save();
        }
    }
}
