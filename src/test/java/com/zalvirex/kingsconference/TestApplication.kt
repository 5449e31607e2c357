/*
 * Runs once per app start under Robolectric, after the real application setup, and leaves
 * process-wide state behind: a running StandInServers and Retrofit's platform chosen for Android.
 */
package com.zalvirex.kingsconference

import com.zalvirex.kingsconference.standins.StandInServers

/**
 * The app under Robolectric: starts the stand-in servers, and lets Retrofit run its callbacks on
 * the main looper as it does on a device (it picks its Android platform by java.vm.name, which
 * the JVM does not set to Dalvik). OkHttp picks its platform first, with the JVM's name.
 */
class TestApplication : KingsConferenceApplication() {

    override fun onCreate() {
        super.onCreate()
        StandInServers.start()
        okhttp3.internal.platform.Platform.get()
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Passing true initializes the class, so its static platform choice runs while the VM
            // name reads Dalvik.
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vmName)
        }
    }
}
