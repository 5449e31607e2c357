/*
 * Checks the splash screen that the manifest launches. After two seconds it opens the login screen
 * when no user name is stored, or the dashboard when one is, and then finishes. The timing test
 * idles to 1 ms short of two seconds and asserts that nothing has started yet. It then idles one
 * more millisecond and expects the next screen. A splash that is left before the delay ends must
 * start nothing afterwards.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import com.zalvirex.kingsconference.kingschatlogin.KingsChatLoginActivity
import com.zalvirex.kingsconference.ui.activities.DashboardActivity
import com.zalvirex.kingsconference.ui.activities.WelcomeScreenActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenActivityTest {

    /** Starts the manifest's launcher activity as a launcher does; returns what it opens. */
    private fun launchAndWaitForTheSplash(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The start time is taken before setup(), so idling to start + 1999 ms stops 1 ms short of
        // the two-second mark. For example, with start 100 the clock reaches 2099, and the next 1
        // ms reaches 2100.
        val start = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper(start + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun withoutStoredNameTheLoginScreenOpensAfterTheSplash() {
        val next = launchAndWaitForTheSplash()
        assertEquals(KingsChatLoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun withStoredNameTheDashboardOpens() {
        prefs().edit().putString("logged_in_user_name", "Ada").commit()
        val next = launchAndWaitForTheSplash()
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun leavingTheSplashEarlyOpensNothingLater() {
        val splash = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup()
        // The activity is left and torn down before the delay passes; the two seconds of idling
        // afterwards would run any delayed start that was not cancelled.
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertNull(shadowOf(splash.get()).peekNextStartedActivity())
    }
}
