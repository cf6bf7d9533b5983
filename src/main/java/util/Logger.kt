package util

import android.util.Log

/**
 * The app's one logger, on android.util.Log.
 */
object Logger {
    private const val TAG = "Norvovia"

    fun log(msg: String) = log(TAG, msg)

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
