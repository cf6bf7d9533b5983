package com.norvovia.uploadtool

import app.di.AppAccessor
import com.norvovia.utils.InitResourcesUtils
import com.vellevik.logutil.LgtUploadLogUtils
import java.io.File

/**
 * Hands log lines to the native log-upload SDK through the app's one LgtUploadLogUtils.
 */
object LogUploadInfoUtils {
    private val uploader: LgtUploadLogUtils by lazy {
        val app = AppAccessor.application
        LgtUploadLogUtils(app, "YOUR_LGT_APP_KEY", InitResourcesUtils.uMChannelName, "YOUR_LGT_ACCOUNT").apply {
            create(File(app.filesDir, "lgt_log").path)
        }
    }

    fun uploadInfo(eventType: Int, msg: String) {
        uploader.uploadMsg("eventType = $eventType,msg = $msg")
    }
}
