/*
 * Sets AppAccessor.application at process start and registers ActivityStack to track live
 * activities.
 */
package com.norvovia

import android.app.Application
import app.di.AppAccessor
import common.ActivityStack

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppAccessor.application = this
        registerActivityLifecycleCallbacks(ActivityStack)
    }
}
