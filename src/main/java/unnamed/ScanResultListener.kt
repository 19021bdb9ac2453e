package unnamed

import io.healthy.core.algo.AlgoIssue
import io.healthy.core.camera.Frame
import io.healthy.core.camera.ScannerOutput
import io.healthy.core.exam.ServiceExamListener

/**
 * The algorithm's answer for one preview frame of a scan session. A usable frame (status 0) fills the
 * current capture slot; the last slot hands the frames to the exam service and leads on to analysis.
 * Any other status is shown as a quality hint, counted for the QCR report, and the next frame is asked for.
 */
class ScanResultListener(private val session: ScanSessionController) {

    fun onScanResult(output: ScannerOutput, frame: Frame) {
        if (session.view == null || session.frames.size == session.slots.size) return
        if (output.status != 0) {
            val issue = AlgoIssue.fromCode(output.status)
            session.statusMatrix[session.slotIndex][issue.ordinal]++
            session.collectedCounts[issue.ordinal]++
            session.algoState = issue
            session.publishState()
            session.requestPreviewFrame()
            return
        }
        session.frames.add(frame)
        session.algoState = null
        if (session.frames.size < session.slots.size) {
            session.slotIndex++
            session.publishState()
            session.requestPreviewFrame()
            return
        }
        submitExam()
        session.capturing = true
        session.publishState()
        // The success countdown ends in the analysis screen (cameraListener).
        session.camera.addListener(session.cameraListener)
        session.camera.start2()
    }

    /** The frames become the exam: once they are written, the service queues it and moves it on (ExamReadyTask). */
    private fun submitExam() {
        val manager = session.examManager ?: return
        val order = session.orderManager.currentOrder
        val examId = session.examId
        val service = manager.service
        service.localAlgoQueue.createExam(
            session.frames, examId, "", order?.id ?: "", order?.sessionCounter ?: 0,
            session.cameraConfig?.toneMapping?.getName(), ServiceExamListener(service)
        )
        session.preferences.writeValue("CurrentExamId", examId)
        session.orderManager.updateStatus(Order.OrderStatus.CLIENT_EXAM_CREATED)
    }
}
