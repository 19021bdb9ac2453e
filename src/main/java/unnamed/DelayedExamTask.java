/*
 * A runnable that ends the service's current work and then fetches the given exam's results again,
 * in that order.
 */
package unnamed;

import io.healthy.core.exam.BaseService;

/** Asks for an exam's results again (scheduled after RESULTS_FAILED). */
public class DelayedExamTask implements Runnable {
    public final BaseService service;
    public final ExamSession exam;

    public DelayedExamTask(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void run() {
        service.endWork();
        service.fetchExamResults(exam);
    }
}
