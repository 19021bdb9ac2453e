package unnamed

import io.healthy.core.exam.ExamState2

/** An exam listener that ignores every event it does not override. */
abstract class ListenerAdapter : ListenerBinder.DataChangeListener {
    override fun onResult(key: String, value: ExamState2) {}

    override fun onCancelled() {}
}
