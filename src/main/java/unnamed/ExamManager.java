package unnamed;

import io.healthy.dip.exam.BaseExamService;

/** The exam service's binder: what bound screens get to reach the service and hear of its exams. */
public class ExamManager extends ListenerBinder {
    public final BaseExamService service;

    public ExamManager(BaseExamService service) {
        this.service = service;
    }
}
