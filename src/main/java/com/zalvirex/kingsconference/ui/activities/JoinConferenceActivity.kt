/*
 * Lets a signed-in user join a video conference through the Jitsi Meet SDK. A user can join from a
 * typed link, a deep link, an intent extra that names a room, or a tapped row in the
 * recent-meetings list. onCreate reads the user's names from preferences and the avatar and server
 * from extras, sets SDK default options and registers a local receiver for SDK events. Typed links
 * and deep links are matched by prefix against the main, main2, plus and plus2 hosts and rewritten
 * to the secure main2 or plus2 server. Most joins also write a row to the Room database, which
 * onResume reloads into the list, and extraServerURL and extraConferenceName keep the last server
 * and room chosen.
 */
package com.zalvirex.kingsconference.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.adapters.RecentMeetingsAdapter
import com.zalvirex.kingsconference.databinding.ActivityJoinConferenceBinding
import com.zalvirex.kingsconference.kingschatlogin.KingsChatLoginActivity
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData
import com.zalvirex.kingsconference.kingschatlogin.utils.GlideLoader
import com.zalvirex.kingsconference.room.AppDatabase
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo
import timber.log.Timber

class JoinConferenceActivity : BaseActivity() {
    lateinit var binding: ActivityJoinConferenceBinding
    /**
     * Username read from preferences in onCreate. An empty value marks a logged-out user on the
     * deep-link path, and goToConferenceRoom puts it after the @ in the display name.
     */
    var loggedInUserName: String? = null
    /**
     * Display name from preferences, used as the first part of the conference display name.
     */
    var loggedInName: String? = null
    /**
     * Starts as an empty string rather than null, so the !! in goToConferenceRoom holds even when
     * the activity starts without extras.
     */
    var loggedInUserAvatar: String? = ""
    /**
     * Set to true when the launching intent carries a data URI.
     */
    var loadingFromDeepLink = false
    /**
     * Holds the room name last resolved from a typed link, a deep link or the conference_name
     * extra.
     */
    var extraConferenceName: String? = null
    /**
     * Server for the default options in onCreate. Every link branch below overwrites it with the
     * main2 or plus2 server, also without its trailing slash.
     */
    var extraServerURL: String? = "https://main2.videohub.example/".dropLast(1)
    /**
     * Recent meeting rows, replaced by a fresh query on every resume.
     */
    var allRecentMeetings: MutableList<RecentMeetingData>? = null

    /**
     * SDK defaults and the receiver are set up before the deep link and the forwarded room are
     * handled, so a launch from either path already has a server and user info.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Retrieve the logged in user name from shared preferences
        val prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        prefs?.let {
            // getString gets an empty default here, so a missing key yields "" and the !! does not
            // throw in that case.
            loggedInName = it.getString("logged_in_user_name", "")!!
            loggedInUserName = it.getString("logged_in_user_username", "")!!
        }
        // Initialize Database instance
        initializeDatabase()
        // Retrieve Extra from Intent
        val userInfo = JitsiMeetUserInfo(intent.extras)
        val intentExtras = intent.extras
        if (intentExtras != null) {
            // A missing avatarURL extra gives an empty string, and updateBackgroundPix then skips
            // the image load.
            loggedInUserAvatar = intentExtras.getString("avatarURL", "")
            updateBackgroundPix(loggedInUserAvatar!!)
            // When no "server_url" extra is given, the default is the main2 address without its
            // trailing slash, because dropLast(1) removes the final "/". An intent with no extras
            // at all keeps that same default from the field.
            extraServerURL = intentExtras.getString("server_url", "https://main2.videohub.example/".dropLast(1))
        }
        // Create and Set default options for Jitsi Meet Conference
        val serverURL: URL
        try {
            // URL throws MalformedURLException for a string with no known protocol. It is rethrown
            // unchecked, which ends onCreate.
            serverURL = URL(extraServerURL)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }
        // Build default options for joining a conference.
        val defaultOptions = JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setUserInfo(userInfo)
                .setFeatureFlag("welcomepage.enabled", false)
                .setFeatureFlag("recording.enabled", false)
                .setFeatureFlag("live-streaming.enabled", false)
                .build()
        // Set default options
        JitsiMeet.setDefaultConferenceOptions(defaultOptions)
        // Register the broadcast receiver for JitsiMeetSDK events
        registerForBroadcastMessages()
        // Set up the Toolbar
        setupActionBar(binding.toolbarJoinConferenceActivity)
        // Handling incoming Deep Link
        intent?.data?.let { uri ->
            loadingFromDeepLink = true
            // The room is the last path segment, or empty when the path has none.
            val parameters = uri.pathSegments
            // The host carries no scheme. For example, a link on the main host with path
            // /team/weekly gives the bare host and the room weekly, so the rebuilt string matches
            // a bare-host branch. A URI with no host gives the text "null", which matches no
            // prefix.
            val serverURL = uri.host.toString()
            val conferenceName = parameters.lastOrNull().orEmpty()
            Log.i("DATA", "" + serverURL)
            Log.i("DATA", "" + conferenceName)
            // The preferences default makes "" the logged-out value. finish only schedules the
            // close, so the rest of onCreate still runs after the login screen is started.
            if (loggedInUserName == "") {
                // Sending logged out user to KingsChatLoginActivity
                startActivity(Intent(this@JoinConferenceActivity, KingsChatLoginActivity::class.java))
                finish()
            } else {
                // Launch the conference room
                resolveKingsConferenceDeepLink(serverURL, conferenceName)
            }
        }
        // Handling Forwarded Intent from other Activity
        if (intent.hasExtra("conference_name")) {
            // The room is saved with the current extraServerURL, which is the server_url extra or
            // the main2 default, before the conference opens.
            extraConferenceName = intent.getStringExtra("conference_name")!!
            saveAsRecentMeeting(extraServerURL, extraConferenceName)
            val options = JitsiMeetConferenceOptions.Builder()
                    .setRoom(extraConferenceName)
                    .setAudioMuted(true)
                    .setVideoMuted(true)
                    .build()
            // These options set only the room and mute state, so the server and user info come
            // from the defaults set earlier in onCreate. Both audio and video start muted.
            JitsiMeetActivity.launch(this, options)
        }
        // Only the key-down event of Enter triggers a join, so a single press does not resolve the
        // link twice. Returning true consumes that key.
        binding.etConferenceLink.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Validate Conference Link
                resolveKingsConferenceLink(binding.etConferenceLink)
                return@setOnKeyListener true
            }
            false
        }
        binding.btnJoinNow.setOnClickListener {
            // Validate Conference Link
            resolveKingsConferenceLink(binding.etConferenceLink)
        }
    }

    // Maps the link prefix to its server and takes the rest of the link as the room name
    private fun resolveKingsConferenceLink(conferenceLinkEditText: EditText) {
        // On invalid input the validator has already shown the error, so nothing more happens
        // here.
        if (validateConferenceLink(conferenceLinkEditText)) {
            // Trimming by it <= ' ' removes spaces and control characters at both ends before the
            // prefix checks.
            val kingsconferenceLink = conferenceLinkEditText.text.toString().trim { it <= ' ' }
            // The prefixes do not overlap, so at most one branch matches. Each one includes the
            // slash after the host, and the room is the whole remainder. For example, the plain
            // main host followed by team/weekly gives the room team/weekly. An empty remainder is
            // rejected later by goToConferenceRoom.
            if (kingsconferenceLink.startsWith("http://main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("https://main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("http://main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("https://main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("http://plus.videohub.example/")) {
                // Plain, secure and bare plus or plus2 links all join on the secure plus2 server.
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("https://plus.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("http://plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("https://plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("plus.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else if (kingsconferenceLink.startsWith("plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            } else {
                // No known prefix matched, so the user sees the invalid-link error and nothing is
                // launched.
                showErrorSnackBar(resources.getString(R.string.err_invalid_conference_link), true)
            }
        }
    }

    private fun validateConferenceLink(conferenceLinkEditText: EditText): Boolean {
        var isValidConferenceLink = true
        // The length test uses the untrimmed text, so ten characters or fewer always fail,
        // counting surrounding spaces. An eleven-character entry passes this test but is still far
        // shorter than the shortest bare prefix, so the prefix match then rejects it.
        if (TextUtils.isEmpty(conferenceLinkEditText.text.toString().trim { it <= ' ' }) || conferenceLinkEditText.length() <= 10) {
            isValidConferenceLink = false
            showErrorSnackBar(resources.getString(R.string.err_invalid_conference_link), true)
        }
        return isValidConferenceLink
    }
    // Initialize Database
    private fun initializeDatabase() {
        // db must be set here because onResume, which runs after onCreate, queries it.
        db = AppDatabase.getInstance(applicationContext)
    }

    /**
     * Reloading on every resume makes a meeting saved just before a conference launch appear when
     * the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // 1. Retrieve all recent meetings from recent_meetings table on Room Database
        retrieveRecentMeetingsFromDB()
    }

    private fun retrieveRecentMeetingsFromDB() {
        // The query result is cast to a mutable list and replaces the previous one.
        allRecentMeetings = db?.recentMeetingDao()?.all as MutableList<RecentMeetingData>?
        showRecentMeetings(allRecentMeetings!!)
    }

    private fun showRecentMeetings(recentMeetingsList: MutableList<RecentMeetingData>) {
        // An empty list hides the list view and shows the no-meetings text instead.
        if (recentMeetingsList.isNotEmpty()) {
            binding.rvRecentMeetings.visibility = View.VISIBLE
            binding.tvNoRecentMeetingFound.visibility = View.GONE
            // The layout manager and adapter are rebuilt on every resume, each time with the
            // freshly queried list.
            binding.rvRecentMeetings.layoutManager = LinearLayoutManager(this@JoinConferenceActivity)
            binding.rvRecentMeetings.setHasFixedSize(true)
            // A long press on an item copies its conference link.
            val copyListener: (String) -> Unit = {
                copyServerUrlToClipboard(it)
            }
            // A tap rejoins using the server and room stored for that row.
            val joinListener: (String, String) -> Unit = {
                serverURL, roomName ->
                goToConferenceRoom(serverURL, roomName)
            }
            // Adapter class is initialized and list is passed in the param.
            val recentMeetingsAdapter = RecentMeetingsAdapter(this, recentMeetingsList,copyListener, joinListener)
            // Adapter instance is set to the recycler view to inflate the items.
            binding.rvRecentMeetings.adapter = recentMeetingsAdapter
        }
        else {
            binding.rvRecentMeetings.visibility = View.GONE
            binding.tvNoRecentMeetingFound.visibility = View.VISIBLE
            binding.tvNoRecentMeetingFound.text = this@JoinConferenceActivity.getString(R.string.no_recent_meeting_found)
        }
    }

    /**
     * The text passed in here is whatever the adapter hands to the copy callback for a row.
     */
    private fun copyServerUrlToClipboard(serverURL: String) {
        copyToClipboard(this,serverURL)
        Toast.makeText(this, "Conference Link copied to Clipboard", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // This removes the single registration of this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    private fun updateBackgroundPix(loggedInUserPixUrl: String) {
        // An empty URL skips the Glide call, so the background keeps its layout image.
        if (loggedInUserPixUrl != "") {
            GlideLoader(this).loadUserPicture(loggedInUserPixUrl, binding.ivProfilePixBg)
        }
    }

    /**
     * Runs from onCreate and again on every goToConferenceRoom, so it must stay repeatable without
     * doubling the receiver.
     */
    private fun registerForBroadcastMessages() {
        val intentFilter = IntentFilter()
        // This registers for every possible event sent from JitsiMeetSDK
        for (type in BroadcastEvent.Type.values()) {
            intentFilter.addAction(type.action)
        }
        // Any earlier registration is dropped first, so each event is handled once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }
    // Handles the different JitsiMeetSDK events
    private fun onBroadcastReceived(intent: Intent?) {
        // A null intent is ignored.
        if (intent != null) {
            val event = BroadcastEvent(intent)
            when (event.type) {
                // The lookups read the url and name entries of the event data map. A missing entry
                // is logged as null, and the value follows the label with no space.
                BroadcastEvent.Type.CONFERENCE_JOINED -> Timber.i("Conference Joined with url%s", event.data["url"])
                BroadcastEvent.Type.PARTICIPANT_JOINED -> Timber.i("Participant joined%s", event.data["name"])
                else -> Timber.i("Received event: %s", event.type)
            }
        }
    }

    // Receives the events broadcast by JitsiMeetSDK
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // LocalBroadcastManager delivers these events on the main thread.
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived(intent)
        }
    }

    /**
     * Applies the same prefix table as the typed-link path to a string built from the URI host and
     * the last path segment. The length validation is not run first, but goToConferenceRoom still
     * rejects room names shorter than three characters.
     */
    private fun resolveKingsConferenceDeepLink(serverURL: String, conferenceName: String) {
            // Because the host has no scheme, this string starts with the bare host followed by a
            // slash.
            val kingsconferenceLink = "$serverURL/$conferenceName"
            if (kingsconferenceLink.startsWith("http://main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("https://main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("http://main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("https://main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("http://plus.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("https://plus.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("http://plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("http://plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("https://plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("https://plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("main.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("main.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("main2.videohub.example/")) {
                extraServerURL = "https://main2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("main2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("plus.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("plus.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else if (kingsconferenceLink.startsWith("plus2.videohub.example/")) {
                extraServerURL = "https://plus2.videohub.example/".dropLast(1)
                val conferenceRoomName = kingsconferenceLink.substring("plus2.videohub.example/".length)
                extraConferenceName = conferenceRoomName
                goToConferenceRoom(extraServerURL, conferenceRoomName)
            }
            else {
                // A deep link on any other host shows the invalid-link error instead of joining.
                showErrorSnackBar(resources.getString(R.string.err_invalid_conference_link), true)
            }
    }

    private fun goToConferenceRoom(serverURL: String?, conferenceName: String?) {
        // The !! requires a non-null room. A room must have at least three characters: "ab" is
        // rejected and "abc" joins.
        val roomNameLength = conferenceName!!.length
        if (roomNameLength > 2) {
            saveAsRecentMeeting(serverURL, conferenceName)
            val userInfo = Bundle()
            // Builds a display name such as "Sam (@sam1)" from the two preference values.
            userInfo.putString("displayName", "${loggedInName!!} (@${loggedInUserName!!})")
            userInfo.putString("email","no_email")
            // The avatar is empty unless the avatarURL extra was given.
            userInfo.putString("avatarURL", loggedInUserAvatar!!)
            val defaultUserInfo = JitsiMeetUserInfo(userInfo)
            // Rejoins from list rows use the server stored with that row. Rows saved by this class
            // hold a full https address without a trailing slash.
            val jitsiServerURL = try {
                URL(serverURL)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                throw RuntimeException("Invalid server URL!")
            }
            // The defaults are replaced on each join, so the next launch uses this row's server
            // and this user's info. The room options built below only name the room and mute
            // state.
            val defaultOptions = JitsiMeetConferenceOptions.Builder()
                    .setServerURL(jitsiServerURL)
                    .setUserInfo(defaultUserInfo)
                    .setFeatureFlag("welcomepage.enabled", false)
                    .setFeatureFlag("recording.enabled", false)
                    .setFeatureFlag("live-streaming.enabled", false)
                    .build()
            // Set default options
            JitsiMeet.setDefaultConferenceOptions(defaultOptions)
            // Register the broadcast receiver for JitsiMeetSDK events
            registerForBroadcastMessages()
            // Build options object for joining the conference.
            val options = JitsiMeetConferenceOptions.Builder()
                    .setRoom(conferenceName)
                    .setAudioMuted(true)
                    .setVideoMuted(true)
                    .build()
            // Launch the new activity with the given options. The launch() method takes care
            // of creating the required Intent and passing the options.
            JitsiMeetActivity.launch(this, options)
        } else {
            showErrorSnackBar(resources.getString(R.string.err_invalid_conference_link), true)
        }
    }

    private fun saveAsRecentMeeting(serverURL: String?, conferenceName: String?) {
        // The pattern gives an unpadded day, short month, year, short weekday, 24-hour time and
        // zone name. The US locale keeps month and weekday names in English.
        val formatter = SimpleDateFormat("d MMM yyyy, EEE, HH:mm:ss z", Locale.US)
        val date = Date()
        val meetingObject = RecentMeetingData().apply {
            this.serverUrl = serverURL
            this.roomName = conferenceName
            this.dateTime = formatter.format(date)
            this.startTime = "start"
            this.endTime = "end"
        }
        // With a null db, the safe calls skip the insert without any error. Each call passes a new
        // object.
        db?.recentMeetingDao()?.insert(meetingObject)
    }
}
