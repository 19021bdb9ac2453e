package unnamed;

import io.healthy.core.exam.BaseService;

/** On the main thread once results arrive: the current order now has results. */
public class ResultsReceivedTask implements Runnable {
    public final BaseService service;

    public ResultsReceivedTask(BaseService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.examStateController.updateStatus(Order.OrderStatus.HAS_RESULTS);
    }
}
