package unnamed;

import io.healthy.core.exam.BaseService;

/** One frame is on the server: it leaves the upload queue and the next one (if any) goes. */
public class FramesUploadedTask implements Runnable {
    public final BaseService service;
    public final ExamSession exam;

    public FramesUploadedTask(BaseService service, ExamSession exam) {
        this.service = service;
        this.exam = exam;
    }

    @Override
    public void run() {
        service.endWork();
        exam.framesToUpload.poll();
        service.examQueue.save();
        service.uploadFrames(exam);
    }
}
