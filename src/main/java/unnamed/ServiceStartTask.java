package unnamed;

import io.healthy.core.exam.BaseService;

/** A start without "clean": ends the start's work and, unless an exam is in hand, takes up the queue. */
public class ServiceStartTask implements Runnable {
    public final BaseService service;

    public ServiceStartTask(BaseService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.endWork();
        if (service.currentExamId == null) {
            service.processNextExam();
        }
    }
}
