/*
 * Formats a message for every registered handler. The message gets up to two appended values and a
 * prefix made of the level initial, the thread id when off the main thread, and the caller's file,
 * line and method. Nothing is emitted while handlers is empty. handlers and tag are public mutable
 * fields shared by all callers.
 */
package unnamed

import android.os.Looper

object Logger {
    /**
     * 日志标签
     */
    @JvmField
    var tag: String = ""

    /**
     * Each log call reads and walks this list, so replacing it changes who receives later
     * messages.
     */
    @JvmField
    var handlers: List<LogHandler> = listOf()

    @JvmStatic
    fun debug(message: String, item: Any? = null, throwable: Throwable? = null) {
        log(LogLevel.DEBUG, message = message, item1 = item, throwable = throwable)
    }

    @JvmStatic
    fun error(message: String, item: Any? = null, throwable: Throwable? = null) {
        log(LogLevel.ERROR, message = message, item1 = item, throwable = throwable)
    }

    @JvmStatic
    fun info(message: String, item1: Any? = null, item2: Any? = null, throwable: Throwable? = null) {
        log(LogLevel.INFO, message = message, item1 = item1, item2 = item2, throwable = throwable)
    }

    @JvmStatic
    fun verbose(message: String, throwable: Throwable? = null) {
        log(LogLevel.VERBOSE, message = message, throwable = throwable)
    }

    /**
     * 记录日志
     *
     * @param logLevel 日志等级
     * @param message 日志内容
     * @param item1 变量项1
     * @param item2 变量项2
     * @param throwable 异常信息
     */
    @JvmStatic
    fun log(logLevel: LogLevel, message: String, item1: Any? = null, item2: Any? = null, throwable: Throwable? = null) {
        val level = logLevel.ordinal
        // The verbosity is fixed, so a level is dropped only when its ordinal is above 5.
        val logVerbosity = 5
        if (logVerbosity < level) return

        // 判断 handler 是否为空
        if (handlers.isEmpty()) return

        // For example, message "load" with item1 3 gives "load [3]", and adding item2 "x" gives
        // "load [3, x]".
        val msg = if (item1 != null) {
            if (item2 != null) {
                "$message [$item1, $item2]"
            } else {
                "$message [$item1]"
            }
        } else {
            if (item2 != null) {
                "$message [$item2]"
            } else {
                message
            }
        }

        // 遍历 handlers 分发日志信息
        handlers.forEach { handler ->
            val sb = StringBuilder(logLevel.name.substring(0, 1)).append(" ")

            Thread.currentThread().let {
                // Looper.getMainLooper ties this method to Android; a main-thread call gets no id.
                val mainThread = Looper.getMainLooper().thread
                if (it != mainThread) {
                    sb.append("<").append(it.id).append("> ")
                }
            }

            val stackTraceElements = Throwable().fillInStackTrace().stackTrace
            // Frame 0 is this method, and index 2 skips one more frame to reach the code that
            // called a wrapper such as debug.
            if (2 < stackTraceElements.size) {
                sb.append("[")
                stackTraceElements[2].fileName.let { filename ->
                    val tag = stackTraceElements[2].lineNumber
                    if (filename != null) {
                        // "Main.kt" becomes "Main", which keeps the part before the first dot.
                        sb.append(filename.split(".").firstOrNull() ?: filename)
                        // A negative line number means the line is unknown, so it is left out.
                        if (0 <= tag) sb.append(":").append(tag)
                    } else {
                        sb.append(stackTraceElements[2].className)
                    }
                }
                sb.append(" > ").append(stackTraceElements[2].methodName).append("] ")
            }
            // A finished line looks like "D <12> [Main:40 > onCreate] hello". The throwable goes
            // to the handler separately, not into the text.
            handler.log(logLevel, sb.append(msg)
                .toString(), throwable)
        }
    }
}
