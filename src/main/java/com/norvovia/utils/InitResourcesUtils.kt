package com.norvovia.utils

import android.content.pm.PackageManager
import app.di.AppAccessor

object InitResourcesUtils {
    /** The UMENG_CHANNEL meta-data that the manifest gives ("" when none). */
    val uMChannelName: String by lazy {
        val app = AppAccessor.application
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
