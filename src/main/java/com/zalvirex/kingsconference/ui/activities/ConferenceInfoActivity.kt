/*
 * Shows the user's conference link and lets them share it, copy an invitation or open the
 * scheduling screen. The username is read once in onCreate from "AppPreferences", where
 * BaseActivity.updateUserProfile stores it. The share and copy actions both build their invitation
 * text from that username.
 */
package com.zalvirex.kingsconference.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.databinding.ActivityConferenceInfoBinding

class ConferenceInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched.
     */
    lateinit var binding: ActivityConferenceInfoBinding
    var loggedInUserName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConferenceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView so the toolbar from the binding is already attached.
        setupActionBar(binding.toolbarConferenceInfoActivity)
        val sharedPref = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        if (sharedPref != null) {
            // Falls back to "" when no username has been stored yet, so the link and both messages
            // then carry an empty name.
            loggedInUserName = sharedPref.getString("logged_in_user_username", "")!!
        }

        // The username fills the format argument of default_conference_url.
        binding.tvConferenceLinkConferenceInfo.text = resources.getString(R.string.default_conference_url, loggedInUserName)

        // Only shows a toast; no upgrade flow starts.
        binding.tvUpgradeToPro.setOnClickListener {
            Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show()
        }

        binding.btnShare.setOnClickListener {
            shareConferenceDetails()
        }

        binding.btnCopy.setOnClickListener {
            copyConferenceDetails()
        }

        binding.btnScheduleMeeting.setOnClickListener{
            scheduleMeeting()
        }
    }

    /**
     * createChooser makes the system show the app picker every time instead of a remembered
     * default.
     */
    fun shareConferenceDetails(){
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "You've been invited " +
                    "to @$loggedInUserName's conference call that starts now. " +
                    "Join using this KingsConference URL: https://meet.example/$loggedInUserName." +
                    " Thank you.")
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, "Share Conference Link")
        startActivity(shareIntent)
    }

    fun copyConferenceDetails(){
        // Matches the text in shareConferenceDetails, so a wording change must be made in both
        // places.
        val conferenceDetails =  "You've been invited " +
                "to @$loggedInUserName's conference call that starts now. " +
                "Join using this KingsConference URL: https://meet.example/${loggedInUserName}. Thank you."
        copyToClipboard(this, conferenceDetails)
        Toast.makeText(this, "Conference Details copied to Clipboard", Toast.LENGTH_SHORT).show()
    }

    fun scheduleMeeting(){
        // Specify the destination activity
        val intent = Intent(this, ScheduleMeetingActivity::class.java)
        startActivity(intent)
    }
}
