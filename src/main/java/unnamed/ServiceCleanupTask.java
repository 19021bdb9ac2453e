package unnamed;

import io.healthy.core.exam.BaseService;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ServiceCleanupTask implements Runnable {

    public final BaseService service;

    public ServiceCleanupTask(BaseService service) {
        this.service = service;
    }


    @Override
    public void run() {
        List<up2.c> loggers = up2.a;
        service.endWork();

        // The stored image for the last result is removed before the result id is cleared.
        String resultId = service.localAlgoQueue.resultId;
        if(resultId != null) {
            service.localAlgoQueue.imageStore.remove(resultId);
        }

        service.localAlgoQueue.frames.clear();
        service.localAlgoQueue.resultJson = null;
        service.localAlgoQueue.resultId = null;
        // The queue is cleaned and the next exam started only when no exam is current.
        if (service.currentExamId == null) {
            if (!service.examQueue.isEmpty()) {
                BaseService service = this.service;
                ExamSession exam = service.examQueue.next();
                ExamSession origin = exam;
                // walk the queue once, removing every exam that can run locally
                do {
                    if(service.canRunLocally(exam)) {
                        final String examId = exam.examId;
                        List<up2.c> examLoggers = up2.a;
                        service.examQueue.removeExam(examId);

                        // Stop when the queue empties, because there is nothing left to advance
                        // to.
                        if(service.examQueue.isEmpty()) {
                            break;
                        }

                        // If the starting exam was removed, the next exam reached becomes the new
                        // end marker. That way the loop still stops after one full pass.
                        if(origin == exam) {
                            origin = null;
                        }
                    }
                    service.examQueue.advance();
                    exam = service.examQueue.next();
                    if (origin == null){
                        origin = exam;
                    }
                } while (origin != exam);
            }

            Queue<String> pendingExamIds = service.examQueue.pendingExamIds;
            if (pendingExamIds != null && pendingExamIds.size() > 0) {
                List<up2.c> queueLoggers = up2.a;
                // remove completed exams that are still queued
                for (String examId : new LinkedList<>(service.examQueue.pendingExamIds)) {
                    // Every pending id is expected to have an entry in exams.
                    ExamSession exam = service.examQueue.exams.get(examId);
                    if (exam.isCompleted()) {
                        service.examQueue.removeExam(exam.examId);
                    }
                }
                // The removals are committed once, after the whole scan.
                service.examQueue.commit();
            }
            // This runs even when the queue ended up empty.
            service.processNextExam();
        }
    }
}
