/*
 * Drives KingsChatLoginActivity through its sign-in flow. Tapping the button must start a
 * KingsLogin request, and the test feeds back an answer from KingsChatStandIn with receiveResult.
 * The app then trades the code for tokens, fetches the profile and registers with the app server
 * before opening DashboardActivity. Success cases check the dashboard intent's extras and the
 * toast. Failure cases check the snackbar text, that the progress dialog closed and that no screen
 * opened. A fresh screen is built wherever a test runs more than one flow.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zalvirex.kingsconference.kingschatlogin.KingsChatLoginActivity
import com.zalvirex.kingsconference.kingschatlogin.helper.KingsLogin
import com.zalvirex.kingsconference.kingschatlogin.model.ProfileData
import com.zalvirex.kingsconference.kingschatlogin.widget.KingsLoginButton
import com.zalvirex.kingsconference.standins.KingsChatStandIn
import com.zalvirex.kingsconference.standins.StandInServers
import com.zalvirex.kingsconference.ui.activities.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 2 and 14: signing in with KingsChat from the login screen, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Each call builds an independent login screen through create, start and resume.
     */
    private fun loginScreen() = Robolectric.buildActivity(KingsChatLoginActivity::class.java).setup().get()

    /**
     * JUnit makes a new instance for every test method, so tests never share this screen.
     */
    private val login = loginScreen()

    /** Taps the login screen's KingsChat button; returns the sign-in request it started. */
    private fun requestSignIn(screen: Activity = login): Intent {
        screen.findViewById<View>(R.id.custom_button).performClick()
        // nextStartedActivity consumes the recorded intent, so a later peek sees only what the app
        // starts after the request.
        return shadowOf(screen).nextStartedActivity
    }

    /** Delivers the KingsChat app's answer; returns the screen the app opened. */
    private fun signInAs(account: String, screen: Activity = login): Intent {
        // receiveResult needs the exact intent the screen started, which is why requestSignIn runs
        // first; the answer carries a code that KingsChatStandIn maps back to the account.
        shadowOf(screen).receiveResult(requestSignIn(screen), Activity.RESULT_OK, KingsChatStandIn.signIn(account))
        // The dashboard is started only after several network answers, so the looper is run until
        // some activity has been started.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * The !! relies on idleUntil having seen a non-null text; if none appears within 10 s,
     * idleUntil throws instead.
     */
    private fun snackbarAfter(resultCode: Int, data: Intent?, screen: Activity = login): String {
        shadowOf(screen).receiveResult(requestSignIn(screen), resultCode, data)
        idleUntil { snackbarText(screen) != null }
        return snackbarText(screen)!!
    }

    @Test
    fun aNewUserSignsInAndReachesTheDashboard() {
        val dashboard = signInAs("grace")

        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        @Suppress("DEPRECATION")
        val profile = dashboard.getParcelableExtra<ProfileData>("extra_user_details")!!.profile
        assertEquals("Grace", profile.name)
        assertEquals("grace", profile.username)
        assertEquals(KingsChatStandIn.refreshToken("grace"), dashboard.getStringExtra("logged_in_user_refresh_token"))
        // AppServerStandIn formats the PIN with %06d, so it always has six digits; for example, 42
        // becomes "000042".
        assertEquals(6, dashboard.getStringExtra("logged_in_user_pin")!!.length)
        assertEquals("Thank you for registering, Grace!", ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
    }

    @Test
    fun aKnownUserIsWelcomedBackWithTheSamePin() {
        // The second sign-in needs a new screen because the first one is finishing. The same
        // account yields the same refresh token, so the app server answers "user already exists"
        // with the PIN it saved.
        val firstPin = signInAs("ida").getStringExtra("logged_in_user_pin")
        val again = signInAs("ida", loginScreen())

        assertEquals(firstPin, again.getStringExtra("logged_in_user_pin"))
        assertEquals("Welcome Back, Ida!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSignInRequestAsksKingsChatForTheUserScope() {
        val request = requestSignIn()

        assertEquals(KingsLogin.ACTION_LOGIN, request.action)
        assertEquals(listOf("user"), request.getStringArrayListExtra(KingsLogin.EXTRA_SCOPES))
    }

    @Test
    fun aCancelledSignInShowsCanceled() {
        assertEquals("Canceled", snackbarAfter(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun aSignInErrorShowsTheError() {
        // An answer with an error extra and no token; the screen shows it prefixed with "Error ".
        val error = Intent().putExtra(KingsLogin.EXTRA_ERROR, "access_denied")

        assertEquals("Error access_denied", snackbarAfter(Activity.RESULT_OK, error))
    }

    @Test
    fun anAppServerFailureShowsItsMessageAndStaysOnTheLoginScreen() {
        // A 400 and a 404 both surface as "Not Found", and a 500 surfaces as the generic message.
        // A fresh screen per case keeps one case's snackbar from being read by the next.
        for ((code, message) in listOf(400 to "Not Found", 404 to "Not Found", 500 to "Something went wrong!")) {
            val screen = loginScreen()
            StandInServers.failNext("/kcvmobilev2/kingschatlogin.php", code)

            assertEquals(message, snackbarAfter(Activity.RESULT_OK, KingsChatStandIn.signIn("judy"), screen))
            // requestSignIn already consumed the sign-in request, so anything recorded here would
            // be a screen opened after the failure.
            assertNull(shadowOf(screen).peekNextStartedActivity())
        }
    }

    @Test
    fun aFailedTokenOrProfileStepClosesTheProgressDialogAndSaysSo() {
        // This code was never issued by KingsChatStandIn, so the token endpoint answers 400
        // invalid_grant and the token step fails.
        val unknownCode = Intent().putExtra(KingsLogin.EXTRA_TOKEN, "code-unknown")
        assertEquals("Something went wrong!", snackbarAfter(Activity.RESULT_OK, unknownCode))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val screen = loginScreen()
        // Here the code is valid, so the token step succeeds and only the profile request fails.
        StandInServers.failNext("/developer/api/profile", 500)
        assertEquals("Something went wrong!", snackbarAfter(Activity.RESULT_OK, KingsChatStandIn.signIn("kim"), screen))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun theKingsLoginButtonAsksThroughItsFragmentElseItsContext() {
        // This is the KingsLoginButton inside the login screen's layout; it starts the request for
        // a result and shows a waiting toast.
        login.findViewById<View>(R.id.kings_login_button).performClick()
        assertEquals(KingsLogin.ACTION_LOGIN, shadowOf(login).nextStartedActivityForResult.intent.action)
        assertEquals("Requesting Permissions ... Please Wait!", ShadowToast.getTextOfLatestToast())

        // A plain Activity host has no fragment, so the button must start the request from its
        // context, using KingsLogin.REQUEST_CODE.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = KingsLoginButton(host)
        host.setContentView(button)
        button.findViewById<View>(R.id.kings_login_button).performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(KingsLogin.ACTION_LOGIN, request.intent.action)
        assertEquals(KingsLogin.REQUEST_CODE, request.requestCode)
    }
}
