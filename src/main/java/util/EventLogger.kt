package util

/**
 * Event log lines of the web pages, called inside coroutines; written through [Logger].
 */
object EventLogger {
    const val TAG = "EventLogger"

    suspend fun log(msg: String) {
        Logger.log(TAG, msg)
    }
}
