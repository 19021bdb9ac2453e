/*
 * Runnable that ends the service's current work and then, in that order, asks it to process the
 * next exam.
 */
package unnamed;

import io.healthy.core.exam.BaseService;

import java.util.List;

import timber.log.Timber;

public class ServiceRunnable implements Runnable {
    public final BaseService service;

    public ServiceRunnable(BaseService baseService) {
        this.service = baseService;
    }

    @Override
    public void run() {
        this.service.endWork();
        List<Timber.Tree> trees = Timber.forest();
        this.service.processNextExam();
    }
}
