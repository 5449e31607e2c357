/*
 * Checks what WelcomeScreenActivity does at start for a user already saved in prefs(). With a
 * refresh token the app server knows, it overwrites the stored name, username and avatar. On each
 * kind of failure it shows its own snackbar, and with no active network it neither asks nor
 * changes anything. Each test seeds prefs() through startAs and then drives the main looper with
 * idleUntil until the answer from StandInServers has been applied, because that answer arrives
 * over a socket and not in step with the looper.
 */
package com.zalvirex.kingsconference

import android.content.Context
import android.net.ConnectivityManager
import com.zalvirex.kingsconference.standins.AppServerStandIn
import com.zalvirex.kingsconference.standins.KingsChatStandIn
import com.zalvirex.kingsconference.standins.StandInServers
import com.zalvirex.kingsconference.ui.activities.WelcomeScreenActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 13: a stored user's profile is refreshed from the app server when the app starts. */
@RunWith(RobolectricTestRunner::class)
class ProfileRefreshTest {

    /** Stores a signed-in user with a stale name and starts the app; returns the start screen. */
    private fun startAs(refreshToken: String): WelcomeScreenActivity {
        // commit() writes synchronously, so the values are in place before the activity is built
        // on the next line and reads them.
        prefs().edit().putString("logged_in_user_name", "Stale")
            .putString("logged_in_user_refresh_token", refreshToken).commit()
        val activity = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup().get()
        // Advances the main looper past the splash's two-second delay; the profile answer may
        // still be on its way, which is why the tests follow this with idleUntil.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    /**
     * Registers the account's refresh token with AppServerStandIn so the refresh endpoint answers
     * 200 for it; a token not saved this way gets 404.
     */
    private fun savedUser(account: String) =
        KingsChatStandIn.refreshToken(account).also { AppServerStandIn.save(it) }

    @Test
    fun aStoredUserGetsNameUsernameAndAvatarFromTheAppServer() {
        startAs(savedUser("kim"))
        // The stored name starts as "Stale", so seeing the new name shows that the refresh answer
        // was applied; the other keys are then read without waiting.
        idleUntil { prefs().getString("logged_in_user_name", null) == "Kim" }

        assertEquals("kim", prefs().getString("logged_in_user_username", null))
        assertEquals("https://connect.kingsch.at/avatars/kim.png", prefs().getString("logged_in_user_avatar", null))
    }

    @Test
    fun eachFailureShowsItsSnackbar() {
        val app = RuntimeEnvironment.getApplication()
        val cases = listOf(
            400 to R.string.bad_connection,
            500 to R.string.something_went_wrong,
            404 to R.string.not_found,
            // an empty body can't be read: the call fails
            200 to R.string.something_went_wrong_check_connection
        )
        for ((code, message) in cases) {
            // failNext affects only the next request to this path and answers with the bare code
            // and no body; the 404 case uses the server's own not-found answer instead.
            if (code != 404) StandInServers.failNext("/kcloginweb/refreshprofiledata.php", code)
            // 404: a refresh token that the app server does not know
            val activity = startAs(if (code == 404) "refresh-unknown" else savedUser("lee"))
            idleUntil { snackbarText(activity) != null }
            assertEquals(app.getString(message), snackbarText(activity))
        }
    }

    @Test
    fun withoutANetworkNothingIsAsked() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the start-up refresh is expected to be skipped entirely.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = startAs("refresh-unknown")
        // There is no condition to wait for, so any stray answer gets half a second to arrive
        // before the looper is drained and the test checks that nothing happened.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertNull(snackbarText(activity))
        assertEquals("Stale", prefs().getString("logged_in_user_name", null))
    }
}
