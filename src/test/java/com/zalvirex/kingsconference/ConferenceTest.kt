/*
 * Exercises joining conferences under Robolectric: links typed in the dashboard dialog or on the
 * join screen, links arriving from outside as VIEW intents, and meetings reopened from the recent
 * list. Each test chains screens by taking the intent that the previous activity started off its
 * shadow and building the next activity from it, until the JitsiMeetActivity intent can be checked
 * for server, room, mute flags and user info. Before every test the database is cleared and a
 * signed-in user is seeded, so saved rows and the display name are predictable.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvirex.kingsconference.kingschatlogin.KingsChatLoginActivity
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData
import com.zalvirex.kingsconference.room.AppDatabase
import com.zalvirex.kingsconference.ui.activities.DashboardActivity
import com.zalvirex.kingsconference.ui.activities.JoinConferenceActivity
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Jobs 4 to 8: joining conferences through the Jitsi Meet stand-in, and recent meetings. */
@RunWith(RobolectricTestRunner::class)
class ConferenceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One shared database instance, reset between tests by clearAllTables in signedIn.
     */
    private val db = AppDatabase.getInstance(app)
    /**
     * The server that every hq link family is expected to resolve to.
     */
    private val hq2 = "https://hq2.meetingroom.example"

    @Before
    fun signedIn() {
        // Clearing first keeps rows saved by earlier tests out of the list sizes and out of the
        // single-row checks.
        db.clearAllTables()
        prefs().edit().putString("logged_in_user_name", "Ada").putString("logged_in_user_username", "ada")
            .putString("logged_in_user_pin", "123456").putString("logged_in_user_avatar", "").commit()
    }

    /**
     * Builds a fresh dashboard per call, so each case starts with an empty queue of started
     * activities.
     */
    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    /** Types [link] in the dashboard's join dialog and taps Join Now. */
    private fun joinFromDialog(dashboard: Activity, link: String) {
        dashboard.findViewById<View>(R.id.btn_join_conference).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_conference_link_dialog).setText(link)
        dialog.findViewById<View>(R.id.btn_join_now_dialog).performClick()
        // The join button's work may be posted to the main looper, so the looper is drained before
        // the test looks at what was started.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [button] on the dashboard; returns the conference screen it opened. */
    private fun fromDashboard(button: Int): JoinConferenceActivity {
        val dashboard = dashboard()
        dashboard.findViewById<View>(button).performClick()
        // The dashboard's buttons start JoinConferenceActivity, and the conference screen is built
        // from that intent to continue the chain.
        return conferenceScreen(shadowOf(dashboard).nextStartedActivity)
    }

    private fun conferenceScreen(intent: Intent) =
        Robolectric.buildActivity(JoinConferenceActivity::class.java, intent).setup().get()

    /** The stand-in's conference screen that [activity] started: its room and server. */
    private fun launched(activity: Activity): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        // Also fails the test if some other screen was opened instead.
        assertEquals(JitsiMeetActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun assertRoom(intent: Intent, server: String, room: String) {
        assertEquals(server, intent.getStringExtra(JitsiMeetActivity.EXTRA_SERVER_URL))
        assertEquals(room, intent.getStringExtra(JitsiMeetActivity.EXTRA_ROOM))
    }

    @Test
    fun theJoinDialogMapsEachFamilyToItsServer() {
        // The cases cover a link without a scheme, one with http, one already on the target
        // server, and one padded with spaces; each family goes to its own target server, and the
        // room is the path after the host.
        val cases = listOf(
            "hq.meetingroom.example/team" to (hq2 to "team"),
            "http://hq.meetingroom.example/team" to (hq2 to "team"),
            "https://hq2.meetingroom.example/board" to (hq2 to "board"),
            "http://pro.meetingroom.example/sales" to ("https://pro2.meetingroom.example" to "sales"),
            " https://pro2.meetingroom.example/sales " to ("https://pro2.meetingroom.example" to "sales")
        )
        for ((link, target) in cases) {
            val dashboard = dashboard()
            joinFromDialog(dashboard, link)
            val next = shadowOf(dashboard).nextStartedActivity
            // The link is the failure message, so a failing case is named in the report.
            assertEquals(link, JoinConferenceActivity::class.java.name, next.component!!.className)
            assertEquals(link, target.first, next.getStringExtra("server_url"))
            assertEquals(link, target.second, next.getStringExtra("conference_name"))
            // The display name combines the seeded name with the username in parentheses.
            assertEquals("Ada (@ada)", next.getStringExtra("displayName"))
        }
    }

    @Test
    fun theJoinDialogRejectsBadLinks() {
        val error = app.getString(R.string.err_invalid_conference_link)
        // Rejected inputs are empty text, a host without a room, an unknown host, and a two-letter
        // room, so rooms have a minimum length.
        for (link in listOf("", "hq.meet", "https://other.example/room", "hq.meetingroom.example/ab")) {
            val dashboard = dashboard()
            joinFromDialog(dashboard, link)
            assertEquals(link, error, snackbarText(dashboard))
            assertNull(link, shadowOf(dashboard).peekNextStartedActivity())
        }
    }

    @Test
    fun theJoinDialogCloses() {
        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.btn_join_conference).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_close_dialog).performClick()

        // Closing only dismisses the dialog; no screen is expected to start.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun myConferenceIsForwardedSavedAndLaunchedMutedWithTheDefaultOptions() {
        // Entering one's own conference uses the seeded username as the room on the hq2 server.
        val jitsi = launched(fromDashboard(R.id.btn_enter_my_conference))

        assertRoom(jitsi, hq2, "ada")
        // The mute flags are read with false as the default, so a true value proves the screen set
        // them.
        assertTrue(jitsi.getBooleanExtra(JitsiMeetActivity.EXTRA_AUDIO_MUTED, false))
        assertTrue(jitsi.getBooleanExtra(JitsiMeetActivity.EXTRA_VIDEO_MUTED, false))
        val flags = jitsi.getBundleExtra(JitsiMeetActivity.EXTRA_FLAGS)!!
        // The feature flags are read with true as the default, so a missing flag fails just as an
        // enabled one would.
        assertFalse(flags.getBoolean("welcomepage.enabled", true))
        assertFalse(flags.getBoolean("recording.enabled", true))
        assertFalse(flags.getBoolean("live-streaming.enabled", true))
        assertEquals("Ada (@ada)", jitsi.getBundleExtra(JitsiMeetActivity.EXTRA_USER_INFO)!!.getString("displayName"))
        // single fails on zero rows or on several rows, so exactly one recent meeting must be
        // saved for this join.
        val saved = db.recentMeetingDao().all.single()
        assertEquals(hq2, saved.serverUrl)
        assertEquals("ada", saved.roomName)
    }

    @Test
    fun aTypedVideohubLinkIsJoinedAndABadOneRejected() {
        // The recent-meetings button opens the join screen, which also has a link field.
        val screen = fromDashboard(R.id.btn_view_recent_meetings)
        val field = screen.findViewById<EditText>(R.id.et_conference_link)
        field.setText("https://plus.videohub.example/standup")
        screen.findViewById<View>(R.id.btn_join_now).performClick()
        assertRoom(launched(screen), "https://plus2.videohub.example", "standup")

        // The screen still validates after a launch, and the unknown host gets the invalid-link
        // error.
        field.setText("https://other.example/standup")
        screen.findViewById<View>(R.id.btn_join_now).performClick()
        assertEquals(app.getString(R.string.err_invalid_conference_link), snackbarText(screen))
    }

    @Test
    fun aVideohubLinkFromOutsideOpensTheRoomOrTheLoginScreen() {
        // The browsable category and the browser extra make the intent look like a link tapped in
        // a browser.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://main.videohub.example/weekly"))
            .addCategory(Intent.CATEGORY_BROWSABLE).putExtra("com.android.browser.application_id", "browser")
        // Resolution goes through the manifest's intent filters, proving that such links are
        // routed to the join screen.
        val routed = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(JoinConferenceActivity::class.java.name, routed)

        // Intent(link) makes a copy, so the same link can be reused after preferences are cleared.
        assertRoom(launched(conferenceScreen(Intent(link))), "https://main2.videohub.example", "weekly")

        // With no stored user, the screen sends the visitor to login and finishes itself.
        prefs().edit().clear().commit()
        val loggedOut = conferenceScreen(Intent(link))
        assertEquals(KingsChatLoginActivity::class.java.name,
            shadowOf(loggedOut).nextStartedActivity.component!!.className)
        assertTrue(loggedOut.isFinishing)
    }

    @Test
    fun aLinkFromOutsideWithoutExtrasOpensTheRoomAndOneWithoutARoomIsRejected() {
        // Without the category or the extras, the link alone is still enough to reach the room.
        val plain = Intent(Intent.ACTION_VIEW, Uri.parse("https://main.videohub.example/weekly"))
        assertRoom(launched(conferenceScreen(plain)), "https://main2.videohub.example", "weekly")

        // A host with no path has no room, so it is refused and nothing is started.
        val noRoom = conferenceScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://main.videohub.example")))
        assertEquals(app.getString(R.string.err_invalid_conference_link), snackbarText(noRoom))
        assertNull(shadowOf(noRoom).peekNextStartedActivity())
    }

    @Test
    fun recentMeetingsWithoutARoomNameAreListedWithoutAnInitial() {
        // A null room name and an empty one must both show an empty initial.
        for (room in listOf(null, "")) {
            db.recentMeetingDao().insert(RecentMeetingData().apply { serverUrl = hq2; roomName = room })
        }
        val list = fromDashboard(R.id.btn_view_recent_meetings).findViewById<RecyclerView>(R.id.rv_recent_meetings)
        // The explicit measure and layout create the row views, so getChildAt can reach them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        for (row in 0..1) {
            assertEquals("", list.getChildAt(row).findViewById<TextView>(R.id.tv_avatar_first_char).text.toString())
        }
    }

    @Test
    fun recentMeetingsAreListedRejoinedAndCopied() {
        // Two rows are inserted, and the first row in the list is expected to be the first one
        // inserted.
        for (room in listOf("alpha", "beta")) {
            db.recentMeetingDao().insert(RecentMeetingData().apply {
                serverUrl = hq2
                roomName = room
                dateTime = "1 Dec 2026"
            })
        }
        val screen = fromDashboard(R.id.btn_view_recent_meetings)
        val list = screen.findViewById<RecyclerView>(R.id.rv_recent_meetings)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        // The room name is shown capitalised, the link is the server plus a slash plus the room,
        // and the initial is lower case.
        assertEquals("Alpha", first.findViewById<TextView>(R.id.tv_conference_name).text)
        assertEquals("$hq2/alpha", first.findViewById<TextView>(R.id.tv_full_conference_link).text)
        assertEquals("1 Dec 2026", first.findViewById<TextView>(R.id.tv_conference_date_time).text)
        assertEquals("a", first.findViewById<TextView>(R.id.tv_avatar_first_char).text)

        // A long click copies the link and must not start any screen.
        first.performLongClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("$hq2/alpha", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Conference Link copied to Clipboard", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).peekNextStartedActivity())

        // A plain click on the same row rejoins its room on its saved server.
        first.performClick()
        assertRoom(launched(screen), hq2, "alpha")
    }

    @Test
    fun viewRecentMeetingsWithoutAnyOpensNoRoomAndSaysSo() {
        val screen = fromDashboard(R.id.btn_view_recent_meetings)
        val empty = screen.findViewById<TextView>(R.id.tv_no_recent_meeting_found)

        // With an empty table, the empty-state text is shown and the list is hidden.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(app.getString(R.string.no_recent_meeting_found), empty.text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rv_recent_meetings).visibility)
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun theConferenceJoinedEventReachesTheScreenAndIsLogged() {
        val jitsi = launched(fromDashboard(R.id.btn_enter_my_conference))
        // Starting the conference activity from the launch intent and then idling the looper lets
        // the joined event reach the app.
        Robolectric.buildActivity(JitsiMeetActivity::class.java, jitsi).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The logged text joins the words and the URL with no space between them, so the match
        // must be exact.
        assertTrue(ShadowLog.getLogs().any { it.msg == "Conference Joined with url$hq2/ada" })
    }
}
