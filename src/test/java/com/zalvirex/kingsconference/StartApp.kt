/*
 * Runs the app once by hand and asserts nothing. It opens the manifest's launcher activity,
 * advances past the splash, and prints the visible texts and latest toast of the screen that
 * follows. If the signin property names an account, it taps the login button, answers with
 * KingsChatStandIn.signIn and prints the screen the sign-in opens. Robolectric only records
 * started activities, so each next screen is built by open() from the intent the previous one
 * started.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.content.Intent
import com.zalvirex.kingsconference.standins.KingsChatStandIn
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The README's start command, not part of the test run: starts the manifest's launcher activity
 * in Robolectric as a launcher does, lets the splash pass and prints the screen that opens. With
 * -Dsignin=ACCOUNT it then signs in on the login screen as ACCOUNT, the stand-in KingsChat app
 * answering, and prints the screen that the sign-in leads to.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun print(activity: Activity) {
        println("Screen: " + activity.javaClass.name)
        visibleTexts(activity.window.decorView).forEach { println("  " + it) }
        // This is the latest toast of the whole run, which may have been shown by an earlier
        // screen.
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = open(shadowOf(launcher).nextStartedActivity)
        print(screen)
        val account = System.getProperty("signin") ?: return
        // The login button exists only when the first screen is the login screen, which the splash
        // opens when no user name is stored.
        screen.findViewById<android.view.View>(R.id.kings_login_button).performClick()
        val request = shadowOf(screen).nextStartedActivity
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, KingsChatStandIn.signIn(account))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        print(open(shadowOf(screen).nextStartedActivity))
    }
}
