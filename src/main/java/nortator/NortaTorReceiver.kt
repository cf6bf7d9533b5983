/*
 * Accepts a single broadcast action carrying a log event, rejects anything without a positive
 * event type or a non-blank trimmed message, then writes the pair to Logger and passes it to
 * LogUploadInfoUtils.uploadInfo. The companion constants are the action and extra keys a sender
 * must use.
 */
package nortator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.norvovia.uploadtool.LogUploadInfoUtils

import util.Logger

class NortaTorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != ACTION_TINKER_LOG) {
            return
        }
        // A missing extra defaults to 0, so such a broadcast is dropped by the positive check
        // below.
        val eventType = intent.getIntExtra(EXTRA_EVENT_TYPE, 0)
        if (eventType <= 0) {
            return
        }
        val logMsg = intent.getStringExtra(EXTRA_LOG_MSG)?.trim()
        if (logMsg.isNullOrEmpty()) {
            return
        }
        Logger.log(TAG, "eventType = $eventType,msg = $logMsg")
        LogUploadInfoUtils.uploadInfo(eventType, logMsg)
    }

    companion object {
        @JvmField
        val TAG = "TinkerLogTinker===>"

        @JvmField
        val ACTION_TINKER_LOG = "com.tinker.broadcast_receiver.TINKER_LOG"

        /**
         * 上传日志类型
         */
        @JvmField
        val EXTRA_EVENT_TYPE = "eventType"

        /**
         * 上传日志的消息
         */
        @JvmField
        val EXTRA_LOG_MSG = "logMsg"
    }
}
