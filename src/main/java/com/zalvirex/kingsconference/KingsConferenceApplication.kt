/*
 * Plants Timber's debug tree once, when the process creates the application, so Timber calls
 * anywhere in the app produce log output.
 */
package com.zalvirex.kingsconference

import android.app.Application
import timber.log.Timber

/**
 * Plants Timber's tree, so that the app's Timber calls reach the log.
 */
open class KingsConferenceApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
