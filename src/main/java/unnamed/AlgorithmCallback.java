package unnamed;

import io.healthy.core.exam.BaseService;

/** Posted by AlgorithmTask when the local algorithm is done: ends that work and judges its output. */
public class AlgorithmCallback implements Runnable {
    public final BaseService service;
    public final ExamSession exam;

    public AlgorithmCallback(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void run() {
        service.endWork();
        service.processLocalResult(exam);
    }
}
