/*
 * Shows the signed-in user's profile from values kept in the "AppPreferences" shared preferences.
 * onCreate reads the name, username, PIN and avatar into fields and then binds them to the view:
 * the avatar goes to GlideLoader, the username is formatted into two string resources, and the PIN
 * is shown as plain text. Two controls call the inherited logout(), and the upgrade control only
 * shows a toast.
 */
package com.zalvirex.kingsconference.ui.activities

import android.os.Bundle
import android.widget.Toast
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.databinding.ActivityProfileBinding
import com.zalvirex.kingsconference.kingschatlogin.utils.GlideLoader

class ProfileActivity : BaseActivity() {

    lateinit var binding: ActivityProfileBinding

    /**
     * These fields start empty and are filled once in onCreate, before any view is bound.
     */
    private var loggedInUserName: String = ""
    private var loggedInName: String = ""
    private var loggedInUserPIN: String = ""
    private var loggedInUserAvatar: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(binding.toolbarProfileActivity)

        val sharedPreferences =
            this.getSharedPreferences(
                "AppPreferences",
                MODE_PRIVATE
            )
        if (sharedPreferences != null) {
            // A missing key returns the empty default, so the matching view shows empty text.
            loggedInName = sharedPreferences.getString("logged_in_user_name", "")!!
            loggedInUserName = sharedPreferences.getString("logged_in_user_username", "")!!
            loggedInUserPIN = sharedPreferences.getString("logged_in_user_pin", "")!!
            loggedInUserAvatar = sharedPreferences.getString("logged_in_user_avatar", "")!!
        }

        val glideLoader = GlideLoader(this)
        glideLoader.loadUserPicture(loggedInUserAvatar, binding.ivProfileImage)

        binding.tvProfileName.setText(loggedInName)
        // The same username fills both the username label and the conference link format strings.
        binding.tvProfileUsername.setText(resources.getString(R.string.logged_in_username, loggedInUserName))
        binding.tvConferenceLinkProfile.setText(resources.getString(R.string.default_conference_url, loggedInUserName))
        binding.tvPassword.setText(loggedInUserPIN)

        // No upgrade flow runs here; a click only shows a short toast.
        binding.tvUpgradeUser.setOnClickListener {
            Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show()
        }

        // The power icon and the log-out text both run the same logout().
        binding.ivPower.setOnClickListener {
            logout()
        }
        binding.tvLogOut.setOnClickListener {
            logout()
        }
    }
}
