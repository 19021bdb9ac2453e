package unnamed

import io.healthy.core.exam.ExamStatus

/** An exam listener that ignores every event it does not override. */
abstract class ListenerAdapter : ListenerBinder.DataChangeListener {
    override fun onResult(key: String, value: ExamStatus) {}

    override fun onCancelled() {}
}
