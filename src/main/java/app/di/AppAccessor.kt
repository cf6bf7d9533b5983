package app.di

import android.app.Application

/**
 * The running Application, set by com.norvovia.App when the process starts.
 */
object AppAccessor {
    lateinit var application: Application
}
