/*
 * Runs the signed-in dashboard. It first copies any profile passed in the launching intent into
 * the "AppPreferences" store, then reads the user fields back from that store to fill the header
 * and the drawer. The drawer, buttons and join dialog all end in startActivity calls. Conference
 * links typed into the dialog go through validateConferenceLink and then
 * resolveKingsConferenceLink. That method maps the link's prefix to a server and strips the prefix
 * to get the room name, and goToConferenceRoom passes both to JoinConferenceActivity together with
 * the user's display name and avatar.
 */
package com.zalvirex.kingsconference.ui.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.databinding.ActivityDashboardBinding
import com.zalvirex.kingsconference.kingschatlogin.model.ProfileData
import com.zalvirex.kingsconference.kingschatlogin.utils.GlideLoader

class DashboardActivity : BaseActivity() {
    lateinit var binding: ActivityDashboardBinding
    lateinit var toggle: ActionBarDrawerToggle
    /**
     * Assigned only inside resolveKingsConferenceLink, so reading it before a link has resolved
     * throws UninitializedPropertyAccessException.
     */
    lateinit var serverURL: String
    lateinit var joinConferenceDialog: AlertDialog
    lateinit var conferenceName: String
    /**
     * These loggedIn fields are filled in onCreate from the stored preferences and reused by every
     * launch of JoinConferenceActivity.
     */
    lateinit var loggedInName: String
    lateinit var loggedInUserName: String
    lateinit var loggedInUserId: String
    lateinit var loggedInUserPIN: String
    lateinit var loggedInUserAvatar: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the preferences are read below. apply() updates the in-memory
        // preferences at once, so values from a fresh login are visible on the very next read.
        saveUserDetails()

        val sharedPreferences =
            getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

        sharedPreferences?.let {
            // A missing key yields the default "", so a first launch without stored details shows
            // empty text rather than failing here.
            loggedInName = it.getString("logged_in_user_name", "")!!
            loggedInUserName = it.getString("logged_in_user_username", "")!!
            loggedInUserId = it.getString("logged_in_user_userid", "")!!
            loggedInUserPIN = it.getString("logged_in_user_pin", "")!!
            loggedInUserAvatar = it.getString("logged_in_user_avatar", "")!!
        }

        binding.tvDashboard.text = loggedInName
        binding.tvUserConferenceDetails.text = resources.getString(
            R.string.user_conference_details,
            loggedInUserName, loggedInUserPIN
        )

        // The name and avatar views live in the drawer's first header view, not in the activity
        // binding, so they are looked up by id.
        val profilePix = binding.navView.getHeaderView(0)
            .findViewById<ImageView>(R.id.drawer_iv_profile_pix)
        val glideLoader = GlideLoader(this)
        glideLoader.loadUserPicture(loggedInUserAvatar, profilePix)

        val fullName = binding.navView.getHeaderView(0).findViewById<TextView>(R.id.tv_full_name)
        val userName = binding.navView.getHeaderView(0).findViewById<TextView>(R.id.tv_user_name)

        fullName.text = loggedInName
        userName.text = resources.getString(R.string.logged_in_username, loggedInUserName)

        // Adding the toggle as a drawer listener and syncing it keeps the indicator in step with
        // the drawer. The custom menu icon set below replaces the default indicator.
        toggle =
            ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close)

        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        setSupportActionBar(binding.toolbarDashboardActivity)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_menu_24dp)
        }

        // Null tint lets the menu icons show their own colours instead of a single tint.
        binding.navView.itemIconTintList = null

        // Returning true marks the tapped item as selected. Each branch also calls toggleDrawer so
        // the drawer closes after the action.
        binding.navView.setNavigationItemSelectedListener {

            when (it.itemId) {

                R.id.nav_home -> {
                    toggleDrawer()
                }

                R.id.nav_profile -> {
                    val intent = Intent(this, ProfileActivity::class.java)
                    startActivity(intent)
                    toggleDrawer()
                }

                R.id.nav_share -> {
                    shareApp()
                    toggleDrawer()
                }

                R.id.nav_logout -> {
                    logout()
                    toggleDrawer()
                }
            }
            true
        }

        binding.ivInviteFriends.setOnClickListener {
            inviteFriends()
        }

        binding.tvInviteFriends.setOnClickListener {
            inviteFriends()
        }

        binding.btnJoinConference.setOnClickListener {
            showJoinConferenceDialog()
        }

        binding.btnEnterMyConference.setOnClickListener {
            goToConferenceRoom("https://hq2.meetingroom.example/".dropLast(1), loggedInUserName)
        }

        // Opens JoinConferenceActivity with only identity extras and no server_url or
        // conference_name.
        binding.btnViewRecentMeetings.setOnClickListener {
            val intent = Intent(this, JoinConferenceActivity::class.java)
            val bundle = Bundle()
            bundle.putString("displayName", "$loggedInName (@$loggedInUserName)")
            bundle.putString("email", "no_email")
            bundle.putString("avatarURL", loggedInUserAvatar)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Validates the text first, then tests the trimmed link against fixed prefixes. hq and hq2
     * links go to the hq2 server and pro and pro2 links to the pro2 server, both without their
     * trailing slash. The room name is whatever follows the prefix. Any other text shows the
     * invalid-link snackbar.
     */
    fun resolveKingsConferenceLink(conferenceLinkEditText: EditText) {
        if (validateConferenceLink(conferenceLinkEditText)) {
            val kingsconferenceLink = conferenceLinkEditText.text.toString().trim { it <= ' ' }

            // Each known link prefix maps to a server; the rest of the link is the conference name
            when {
                kingsconferenceLink.startsWith("http://hq.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        30,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("https://hq.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        31,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("http://hq2.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        31,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("https://hq2.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        32,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("http://pro.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        31,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("https://pro.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        32,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("http://pro2.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        32,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("https://pro2.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        33,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                // The scheme-less forms start the cut right after the host and slash, so
                // "pro2.meetingroom.example/team" gives "team" at index 25.
                kingsconferenceLink.startsWith("hq.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        23,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("hq2.meetingroom.example/") -> {
                    serverURL = "https://hq2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        24,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("pro.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        24,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                kingsconferenceLink.startsWith("pro2.meetingroom.example/") -> {
                    serverURL = "https://pro2.meetingroom.example/".dropLast(1)
                    conferenceName = kingsconferenceLink.subSequence(
                        25,
                        kingsconferenceLink.length
                    ).toString()
                    goToConferenceRoom(serverURL, conferenceName)
                }
                else -> {
                    val errorMessage = getString(R.string.err_invalid_conference_link)
                    showErrorSnackBar(errorMessage, true)
                }
            }
        }
    }

    /**
     * Rejects text that is blank after trimming control characters and spaces, or whose raw
     * length, with any spaces counted, is 10 or less. Each rejection shows the same error
     * snackbar, so callers only act on true.
     */
    fun validateConferenceLink(conferenceLinkEditText: EditText): Boolean {
        return when {
            TextUtils.isEmpty(conferenceLinkEditText.text.toString().trim {
                it <= ' '
            }) or (conferenceLinkEditText.length() <= 10) -> {
                val errorMessage = resources.getString(R.string.err_invalid_conference_link)
                showErrorSnackBar(errorMessage, true)
                false
            }

            else -> true
        }
    }

    /**
     * The toggle handles the home button by opening or closing the drawer. Its result is ignored
     * and the call always falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        toggle.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs only when the launching intent carries "extra_user_details". Both string extras are
     * then dereferenced with !!, so that intent must also carry the refresh token and the PIN.
     */
    fun saveUserDetails() {
        if (intent.hasExtra("extra_user_details")) {

            val profileDetails: ProfileData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "extra_user_details",
                        ProfileData::class.java
                    )!!
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<ProfileData>("extra_user_details")!!
                }

            val userRefreshToken = intent.getStringExtra("logged_in_user_refresh_token")!!
            val userPin = intent.getStringExtra("logged_in_user_pin")!!

            val sharedPreferences =
                getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

            val editor: SharedPreferences.Editor = sharedPreferences.edit()

            // String templates turn a null profile field into the text "null" rather than skipping
            // the key.
            editor.putString(
                "logged_in_user_name",
                "${profileDetails.profile.name}"
            )
            editor.putString(
                "logged_in_user_username",
                "${profileDetails.profile.username}"
            )
            editor.putString(
                "logged_in_user_userid",
                "${profileDetails.profile.id}"
            )
            editor.putString(
                "logged_in_user_avatar",
                "${profileDetails.profile.avatar}"
            )

            // Both the PIN and the refresh token are written only when the refresh-token extra is
            // present.
            if (intent.hasExtra("logged_in_user_refresh_token"))
                editor.putString("logged_in_user_pin", userPin)

            if (intent.hasExtra("logged_in_user_refresh_token"))
                editor.putString("logged_in_user_refresh_token", userRefreshToken)

            editor.apply()
        }
    }

    /**
     * Each call builds a new dialog and stores it in joinConferenceDialog, which the button
     * listeners dismiss. Because the dialog is not cancelable, only the join and close buttons
     * dismiss it.
     */
    fun showJoinConferenceDialog() {
        val dialog = AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_join_conference, null)

        dialog.setView(dialogView)

        dialog.setCancelable(false)

        joinConferenceDialog = dialog

        val kingsConferenceLinkEditText = dialogView.findViewById<EditText>(R.id.et_conference_link_dialog)

        // Enter is handled on key-down only, so one press does not run twice. This path hides the
        // keyboard and resolves the link but leaves the dialog open, so an error snackbar can be
        // corrected in place.
        kingsConferenceLinkEditText.setOnKeyListener { _, keyCode, event ->

            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {

                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialogView.windowToken, 0)
                kingsConferenceLinkEditText.clearFocus()
                resolveKingsConferenceLink(kingsConferenceLinkEditText)
                return@setOnKeyListener true
            }
            false
        }

        val joinBtn = dialogView.findViewById<Button>(R.id.btn_join_now_dialog)
        joinBtn.setOnClickListener {
            // Dismisses before resolving, so an invalid link closes the dialog and the user has to
            // reopen it.
            joinConferenceDialog.dismiss()
            resolveKingsConferenceLink(kingsConferenceLinkEditText)
        }
        val closeDialogBtn = dialogView.findViewById<ImageView>(R.id.btn_close_dialog)
        closeDialogBtn.setOnClickListener {
            joinConferenceDialog.dismiss()
        }

        joinConferenceDialog.show()
    }

    /**
     * The parameters shadow the serverURL and conferenceName fields. Callers must pass a non-null
     * name, since the !! below throws on null.
     */
    fun goToConferenceRoom(
        serverURL: String,
        conferenceName: String?
    ) {

        val confNameLength = conferenceName?.length

        // The name must have at least 3 characters: "ab" shows the error snackbar, "abc" opens the
        // room.
        if (confNameLength!! > 2) {
            val intent = Intent(this, JoinConferenceActivity::class.java)
            val bundle = Bundle()
            bundle.putString("displayName", "$loggedInName (@$loggedInUserName)")
            bundle.putString("email", "no_email")
            bundle.putString("avatarURL", loggedInUserAvatar)
            intent.putExtras(bundle)
            // These extras are added after the bundle, so they sit beside the identity extras in
            // the same intent.
            intent.putExtra("server_url", serverURL)
            intent.putExtra("conference_name", conferenceName)

            startActivity(intent)

        } else {
            val errorMessage = getString(R.string.err_invalid_conference_link)
            showErrorSnackBar(errorMessage, true)
        }
    }

    /**
     * Closes the start-side drawer if it is open, otherwise asks the end-side drawer to close.
     * Neither branch opens a drawer.
     */
    fun toggleDrawer() {

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Sends the fixed promotional text as plain text through a chooser, so the user picks the
     * target app.
     */
    fun shareApp() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "*Experience Stress-free Video Calling powered by MeetingRoom Video*" +
                    "\n\nDownload the MeetingRoom Video Mobile app today! \n" +
                    "\nAvailable Here: \n\n " +
                    "*https://get.meetingroom.example/downloads* \n" +
                    "\nContact *support* on KingsChat for other enquiries. \n" +
                    "\nThank you!"
        )

        sendIntent.type = "text/plain"

        val shareIntent = Intent.createChooser(sendIntent, "Share App")
        startActivity(shareIntent)

    }

    /**
     * Only opens ConferenceInfoActivity and passes no extras.
     */
    fun inviteFriends() {
        val intent = Intent(this, ConferenceInfoActivity::class.java)

        startActivity(intent)
    }
}
