/*
 * Drives the account screens under Robolectric. Each test builds a real activity, clicks views or
 * drawer items, and idles the main looper. It then checks what the screen wrote to shared
 * preferences, its views, the clipboard, toasts, dialogs or the next started intent. Before every
 * test a signed-in user is seeded into preferences, so screens that read stored details find them.
 * Dialogs raised by clicks are looked up afterwards through the shadows' latest-dialog accessors,
 * so each lookup must come right after the click that created the dialog.
 */
package com.zalvirex.kingsconference

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zalvirex.kingsconference.kingschatlogin.model.ProfileData
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData
import com.zalvirex.kingsconference.room.AppDatabase
import com.zalvirex.kingsconference.ui.activities.ConferenceInfoActivity
import com.zalvirex.kingsconference.ui.activities.DashboardActivity
import com.zalvirex.kingsconference.ui.activities.ProfileActivity
import com.zalvirex.kingsconference.ui.activities.ScheduleMeetingActivity
import com.zalvirex.kingsconference.ui.activities.WelcomeScreenActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 3 and 9 to 12: the dashboard, invites, scheduling, the profile and logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Robolectric's application context, used for intents, string resources and the clipboard
     * service.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Contains the seeded username, so changing the seed in signedIn means changing this expected
     * text too.
     */
    private val invite = "You've been invited to @ada's conference call that starts now. " +
        "Join using this KingsConference URL: https://meet.example/ada. Thank you."

    /**
     * Uses commit rather than apply so the values are written synchronously, before any activity
     * under test reads them.
     */
    @Before
    fun signedIn() {
        prefs().edit().putString("logged_in_user_name", "Ada").putString("logged_in_user_username", "ada")
            .putString("logged_in_user_pin", "654321").putString("logged_in_user_avatar", "").commit()
    }

    /**
     * setup drives the activity through create, start, resume and visible, so its views exist and
     * its listeners are attached before the test touches them; the default intent carries no
     * extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

    /** Clicks [view] and runs what the click posted, as dialogs' buttons do. */
    private fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The text and title of the chooser that [activity] opened. */
    private fun shared(activity: Activity): Pair<String?, String?> {
        // Takes the intent off the shadow's queue, so a second call returns the next started
        // intent; the chooser wraps the real share intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return sent.getStringExtra(Intent.EXTRA_TEXT) to chooser.getStringExtra(Intent.EXTRA_TITLE)
    }

    /**
     * The non-null assertion throws if nothing was started or the intent has no component, which
     * doubles as the check that a screen was opened.
     */
    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun theDashboardStoresAndShowsTheLoginExtras() {
        // Starts from empty preferences, so every stored value checked below can only have come
        // from the intent extras.
        prefs().edit().clear().commit()
        // The profile is passed as a Parcelable extra, which is the way ProfileData reaches the
        // dashboard.
        val profile = ProfileData(ProfileData.Profile("42", "Grace", "grace", "https://connect.kingsch.at/avatars/grace.png"))
        val intent = Intent(app, DashboardActivity::class.java).putExtra("extra_user_details", profile)
            .putExtra("logged_in_user_refresh_token", "refresh-1").putExtra("logged_in_user_pin", "111222")
        val dashboard = open(DashboardActivity::class.java, intent)

        assertEquals("Grace", prefs().getString("logged_in_user_name", null))
        assertEquals("grace", prefs().getString("logged_in_user_username", null))
        assertEquals("42", prefs().getString("logged_in_user_userid", null))
        assertEquals(profile.profile.avatar, prefs().getString("logged_in_user_avatar", null))
        assertEquals("refresh-1", prefs().getString("logged_in_user_refresh_token", null))
        assertEquals("111222", prefs().getString("logged_in_user_pin", null))
        assertEquals("Grace", text(dashboard, R.id.tv_dashboard))
        // The details line is built from a formatted string resource with the username and PIN, so
        // the expectation follows the resource rather than a literal.
        assertEquals(app.getString(R.string.user_conference_details, "grace", "111222"),
            text(dashboard, R.id.tv_user_conference_details))
        // The drawer header is a separate view inside NavigationView, reached through
        // getHeaderView rather than through the activity's findViewById.
        val header = dashboard.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        assertEquals("Grace", header.findViewById<TextView>(R.id.tv_full_name).text)
        assertEquals("@grace", header.findViewById<TextView>(R.id.tv_user_name).text)
    }

    @Test
    fun theDrawerItemsAndInviteFriends() {
        val dashboard = open(DashboardActivity::class.java)
        val drawer = dashboard.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = dashboard.findViewById<NavigationView>(R.id.navView).menu

        // Opening without animation puts the drawer fully open at once, so each item pick starts
        // from a known state.
        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.nav_home, 0)
        // Fifty steps of twenty milliseconds advance the clock by one second, and computeScroll
        // moves the drawer's scroller forward on each step until the close has finished.
        repeat(50) {
            // frames of the closing animation
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            drawer.computeScroll()
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // an item is picked from the open drawer
        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.nav_profile, 0)
        assertEquals(ProfileActivity::class.java.name, nextScreen(dashboard))

        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.nav_share, 0)
        // Only part of the share text is checked, together with the chooser title.
        val (text, title) = shared(dashboard)
        assertTrue(text!!.contains("Download the MeetingRoom Video Mobile app today!"))
        assertEquals("Share App", title)

        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.nav_logout, 0)
        // This test only checks that the dialog is shown; its buttons are exercised on the profile
        // screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        // The icon and the label must both open the conference info screen, and each click is
        // checked against its own started intent.
        for (id in listOf(R.id.iv_invite_friends, R.id.tv_invite_friends)) {
            click(dashboard, id)
            assertEquals(ConferenceInfoActivity::class.java.name, nextScreen(dashboard))
        }
    }

    @Test
    fun conferenceInfoSharesAndCopiesTheInvite() {
        val info = open(ConferenceInfoActivity::class.java)
        // The link shown must match the one in the expected invite text, which ends with the
        // seeded username.
        assertEquals("https://meet.example/ada", text(info, R.id.tv_conference_link_conference_info))

        click(info, R.id.btn_share)
        assertEquals(invite to "Share Conference Link", shared(info))

        // Copying is read back from the system clipboard as the first item of the primary clip,
        // and a toast confirms it.
        click(info, R.id.btn_copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(invite, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Conference Details copied to Clipboard", ShadowToast.getTextOfLatestToast())

        click(info, R.id.btn_schedule_meeting)
        assertEquals(ScheduleMeetingActivity::class.java.name, nextScreen(info))

        click(info, R.id.tv_upgrade_to_pro)
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast())
    }

    /** Picks [day] at 10:30 in the pickers and sends the invite titled [title]. */
    private fun schedule(title: String, day: Calendar): ScheduleMeetingActivity {
        val screen = open(ScheduleMeetingActivity::class.java)
        // Tapping the date field shows a DatePickerDialog, and confirming it shows the
        // TimePickerDialog, so the two lookups must happen in this order.
        click(screen, R.id.tv_set_date_time)
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months are zero-based and the picker's month is zero-based too, so MONTH passes
        // straight through unchanged.
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE))
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        timePicker.updateTime(10, 30)
        tap(timePicker.getButton(DialogInterface.BUTTON_POSITIVE))
        screen.findViewById<EditText>(R.id.et_meeting_title).setText(title)
        click(screen, R.id.btn_send_invite)
        return screen
    }

    @Test
    fun aMeetingWithAValidTitleAndAFutureTimeIsShared() {
        // Tomorrow keeps the picked 10:30 in the future whatever the current time is.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val screen = schedule("Team sync", tomorrow)

        // The seconds after 10:30 are not fixed by the test, so only the hour and minute with the
        // colon that follows them are matched.
        assertTrue(text(screen, R.id.tv_set_date_time).contains(", 10:30:"))
        val (text, title) = shared(screen)
        assertEquals("Share Scheduled Meeting", title)
        // Only the start and the end of the text are pinned down; the date text between them is
        // not checked.
        assertTrue(text!!.startsWith("You've been invited to @ada's conference call - Team sync - scheduled for "))
        assertTrue(text.endsWith("Join using this KingsConference URL: https://meet.example/ada. Thank you."))
    }

    @Test
    fun aShortTitleOrAPastTimeIsRefused() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Yesterday at 10:30 is always in the past, so the third case fails on the time alone even
        // though its title is valid.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // A four-letter title and a blank title of five spaces both get the title error, so blank
        // text must not pass on length alone.
        val cases = listOf(
            Triple("Sync", tomorrow, R.string.err_valid_meeting_title),
            Triple("     ", tomorrow, R.string.err_valid_meeting_title),
            Triple("Team sync", yesterday, R.string.err_valid_meeting_date_time)
        )
        for ((title, day, message) in cases) {
            val screen = schedule(title, day)
            // The title is the assertion message, so a failing case is named, and the snackbar
            // must show the specific error resource.
            assertEquals(title, app.getString(message), snackbarText(screen))
            // peek leaves the queue untouched and returns null when nothing was started, proving
            // that a refused invite shares nothing.
            assertNull(shadowOf(screen).peekNextStartedActivity())
        }
    }

    @Test
    fun theProfileShowsTheStoredValuesAndAsksBeforeLoggingOut() {
        val profile = open(ProfileActivity::class.java)
        // Each of these values comes from the preferences seeded before the test.
        assertEquals("Ada", text(profile, R.id.tv_profile_name))
        assertEquals("@ada", text(profile, R.id.tv_profile_username))
        assertEquals("https://meet.example/ada", text(profile, R.id.tv_conference_link_profile))
        assertEquals("654321", text(profile, R.id.tv_password))

        click(profile, R.id.tv_upgrade_user)
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast())

        // The power icon and the label raise the same confirmation dialog.
        for (id in listOf(R.id.iv_power, R.id.tv_log_out)) {
            click(profile, id)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Are you sure you want to Logout?", shadowOf(dialog).message)
            // Choosing the negative button only dismisses the dialog; the check after the loop
            // shows the stored details survive.
            tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE))
            assertFalse(dialog.isShowing)
        }
        assertEquals("Ada", prefs().getString("logged_in_user_name", null))
    }

    @Test
    fun yesOnTheLogoutDialogClearsEverythingAndOpensTheStartScreen() {
        val db = AppDatabase.getInstance(app)
        // A recent meeting row is stored first, so the test can show that confirming logout also
        // empties the database.
        db.recentMeetingDao().insert(RecentMeetingData().apply { roomName = "team" })
        val profile = open(ProfileActivity::class.java)
        click(profile, R.id.tv_log_out)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))

        // Every preference key is gone, not only the user's details.
        assertTrue(prefs().all.isEmpty())
        assertTrue(db.recentMeetingDao().all.isEmpty())
        assertEquals(WelcomeScreenActivity::class.java.name, nextScreen(profile))
    }
}
