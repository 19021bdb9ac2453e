package io.healthy.core.exam;

import unnamed.ExamReadyTask;
import unnamed.ExamSession;

/**
 * Posts an {@link ExamReadyTask} for each exam to the service's worker.
 */
public class ServiceExamListener implements ExamProcessor.ResultCallback {

    public final BaseService service;

    public ServiceExamListener(BaseService service) {
        this.service = service;
    }

    @Override
    public void onResult(ExamSession exam) {
        // Runs on the service's worker thread, and nothing runs if the worker has been shut down.
        service.postToWorker(new ExamReadyTask(service, exam));
    }
}
