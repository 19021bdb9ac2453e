package unnamed;

import io.healthy.core.exam.ExamError;

import io.healthy.dip.exam.BaseExamService;

/** The exam service's binder: what bound screens get to reach the service and hear of its exams. */
public class ExamManager extends ListenerBinder {
    public final BaseExamService service;

    public ExamManager(BaseExamService service) {
        this.service = service;
    }

    /** The error recorded on the exam the service holds under the id; null when none is, or it has none. */
    public ExamError examErrorFor(String examId) {
        synchronized (service.examQueue) {
            ExamSession exam = examId == null ? null : service.examQueue.exams.get(examId);
            return exam == null ? null : exam.examError;
        }
    }
}
