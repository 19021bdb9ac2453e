package unnamed;

import io.healthy.core.exam.BaseService;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import timber.log.Timber;

public class ServiceCleanupTask implements Runnable {

    public final BaseService service;

    public ServiceCleanupTask(BaseService service) {
        this.service = service;
    }


    @Override
    public void run() {
        List<Timber.Tree> loggers = Timber.forest();
        service.endWork();

        // The stored image for the last result is removed before the result id is cleared.
        String resultId = service.localAlgoQueue.resultId;
        if(resultId != null) {
            service.localAlgoQueue.imageStore.deleteFolder(resultId);
        }

        service.localAlgoQueue.frames.clear();
        service.localAlgoQueue.resultJson = null;
        service.localAlgoQueue.resultId = null;
        // The queue is cleaned and the next exam started only when no exam is current.
        if (service.currentExamId == null) {
            if (!service.examQueue.isEmpty()) {
                BaseService service = this.service;
                ExamSession exam = service.examQueue.peek();
                ExamSession origin = exam;
                // walk the queue once, removing every exam that can run locally
                do {
                    if(service.canRunLocally(exam)) {
                        final String examId = exam.examId;
                        List<Timber.Tree> examLoggers = Timber.forest();
                        service.examQueue.removeExam(examId);

                        // Stop when the queue empties, because there is nothing left to advance
                        // to.
                        if(service.examQueue.isEmpty()) {
                            break;
                        }

                        // If the starting exam was removed, the exam after the next rotation
                        // becomes the new end marker. That way the loop still stops after one full
                        // pass.
                        if(origin == exam) {
                            origin = null;
                        }
                        // The removal brought the next exam to the head: it is looked at without
                        // a rotation.
                        exam = service.examQueue.peek();
                        continue;
                    }
                    service.examQueue.rotate();
                    exam = service.examQueue.peek();
                    if (origin == null){
                        origin = exam;
                    }
                } while (origin != exam);
            }

            Queue<String> pendingIds = service.examQueue.pendingIds;
            if (pendingIds != null && pendingIds.size() > 0) {
                List<Timber.Tree> queueLoggers = Timber.forest();
                // remove completed exams that are still queued
                for (String examId : new LinkedList<>(service.examQueue.pendingIds)) {
                    // Every pending id is expected to have an entry in exams.
                    ExamSession exam = service.examQueue.exams.get(examId);
                    if (exam.isFinished) {
                        service.examQueue.removeExam(exam.examId);
                    }
                }
                // The removals are committed once, after the whole scan.
                service.examQueue.save();
            }
            // This runs even when the queue ended up empty.
            service.processNextExam();
        }
    }
}
