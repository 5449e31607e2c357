/*
 * Provides a shared base activity whose subclasses get two asset fonts, loaded in onCreate, plus
 * helpers for colored snackbars, a back-arrow toolbar, a logout dialog, a profile refresh and
 * clipboard copy. Logout asks for confirmation, clears the "AppPreferences" store and every Room
 * table, then opens the welcome screen. The profile refresh reads the refresh token from that same
 * store, posts it through Retrofit and writes the returned name, username and avatar back into it.
 * Subclasses must call super.onCreate first, because the logout dialog styles its text with the
 * fonts loaded there.
 */
package com.zalvirex.kingsconference.ui.activities

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.kingschatlogin.model.NewProfileData
import com.zalvirex.kingsconference.kingschatlogin.model.UpdateUserProfileData
import com.zalvirex.kingsconference.kingschatlogin.network.MyUpdateProfileDataRetroFitService
import com.zalvirex.kingsconference.kingschatlogin.network.RetroFitHelper
import com.zalvirex.kingsconference.kingschatlogin.utils.Constants
import com.zalvirex.kingsconference.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Declared open so screens such as ConferenceInfoActivity extend it and inherit every helper
 * below.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Stays null until truncateDatabaseTables assigns it.
     */
    internal var db: AppDatabase? = null

    /**
     * Filled only by updateUserProfile; it becomes "" when the stored key is absent.
     */
    var refreshToken: String? = null

    /**
     * Loaded in onCreate; logout applies it to the dialog title and both buttons.
     */
    var openSansBold: Typeface? = null

    var openSansRegular : Typeface? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openSansBold = Typeface.createFromAsset(assets, "OpenSans-Bold.ttf")
        openSansRegular = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
    }

    /**
     * The errorMessage flag only picks the background: true gives the error color and false the
     * success color. The snackbar attaches to the activity's content root, so the activity needs a
     * content view already set.
     */
    fun showErrorSnackBar(message: String, errorMessage: Boolean) {

        val snackBar = Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )

        val snackBarView = snackBar.view
        val snackBarTextView = snackBarView.findViewById(R.id.snackbar_text) as TextView
        // This local font hides the field of the same name and reloads the asset on every call.
        val openSansRegular = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
        snackBarTextView.typeface = openSansRegular

        if (errorMessage) {
            snackBarView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorSnackBarError
                )
            )
        } else {
            snackBarView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorSnackBarSuccess
                )
            )
        }
        snackBar.show()
    }

    /**
     * Call after setContentView, since the toolbar comes from the inflated layout. The back arrow
     * and blue background are only set when a support action bar exists, but the navigation
     * listener is always attached.
     */
    fun setupActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back_24dp)
            toolbar.background = ColorDrawable(ContextCompat.getColor(this, R.color.colorBluePeterRiver))
        }
        // The arrow acts as a plain back press, not as parent navigation.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }



    /**
     * Shows a non-cancelable confirmation. Only "Yes" clears stored data, in the order preferences
     * then tables, and then starts the welcome screen. This activity is not finished, so it stays
     * on the back stack.
     */
    fun logout() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Log Out")
        builder.setMessage("Are you sure you want to Logout?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                clearSharedPreferences()
                truncateDatabaseTables()
                dialog.dismiss()
                val intent = Intent(this, WelcomeScreenActivity::class.java)
                startActivity(intent)
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
        val confirmLogout = builder.create()

        // The styling below runs after show() because the dialog's title, message and button views
        // exist only once it is shown.
        confirmLogout.show()

        // The dialog title view is only reachable through the platform's internal id
        val titleId = resources.getIdentifier("alertTitle", "id", "android")
        // getIdentifier returns 0 when no such id exists, so the title keeps the default font in
        // that case.
        if (titleId > 0) {
            val alertTitle: TextView? = confirmLogout.findViewById(titleId)
            if (alertTitle != null) {
                alertTitle.typeface = openSansBold
            }
        }

        val alertMessage = confirmLogout.window?.findViewById<TextView>(android.R.id.message)
        // These casts throw if the window or a button is absent. Both buttons exist because the
        // dialog was built with positive and negative buttons and is already shown. android's
        // button1 is "Yes" and button2 is "No".
        val yesButton = confirmLogout.window?.findViewById<View>(android.R.id.button1) as Button
        val noButton = confirmLogout.window?.findViewById<View>(android.R.id.button2) as Button


        // Applying font to the dialog box's message and buttons
        alertMessage?.typeface = openSansRegular
        yesButton.typeface = openSansBold
        yesButton.setTextColor(ContextCompat.getColor(this, R.color.black))
        noButton.typeface = openSansBold
        noButton.setTextColor(ContextCompat.getColor(this, R.color.colorSnackBarError))
    }


    /**
     * Removes every key in "AppPreferences", including the refresh token and the profile fields
     * read by updateUserProfile and ConferenceInfoActivity. apply() writes asynchronously.
     */
    fun clearSharedPreferences() {
        val sharedPref = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        sharedPref?.edit()?.clear()?.apply()
        Timber.tag("DATA").i("Shared Preferences Deleted!")
    }

    /**
     * Reassigns db on each call, then clearAllTables empties every table the Room database
     * manages.
     */
    fun truncateDatabaseTables() {
        db = applicationContext?.let { AppDatabase.getInstance(it) }
        db?.clearAllTables()
    }

    /**
     * Sends the stored refresh token with a client id and saves the profile the server returns. It
     * does nothing when no network is available and gives no message in that case.
     */
    fun updateUserProfile() {
        val sharedPref = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

        if (sharedPref != null) {
            // A missing key yields "", so the later non-null assertion passes and the request is
            // sent with an empty token.
            refreshToken = sharedPref.getString("logged_in_user_refresh_token", "")!!
        }

        val clientId = "YOUR_CLIENT_ID"
        val updateUserProfileData = UpdateUserProfileData(
            refreshToken!!,
            clientId
        )

        if (Constants.isNetworkAvailable(this)) {

            val resultCall = RetroFitHelper.getMessengerInstance()
                .create(MyUpdateProfileDataRetroFitService::class.java)

            // The coroutine only builds the call and enqueues it. Retrofit delivers the callbacks
            // on Android's main thread, so the snackbar calls inside them run on the UI thread.
            CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
                try {
                    val listCall = resultCall.postUserData(updateUserProfileData)

                    listCall.enqueue(object : Callback<NewProfileData> {
                        override fun onResponse(
                            call: Call<NewProfileData>,
                            response: Response<NewProfileData>
                        ) {
                            // isSuccessful covers 2xx codes. A successful response with a null
                            // body updates nothing and shows nothing.
                            if (response.isSuccessful) {
                                val results = response.body()
                                if (results != null) {
                                    val editor = sharedPref.edit()
                                    editor.putString("logged_in_user_name", results.name)
                                    editor.putString("logged_in_user_username", results.username)
                                    editor.putString("logged_in_user_avatar", results.profilePicURL)
                                    editor.apply()
                                }
                            } else {
                                // For example, 400 shows bad_connection, 404 shows not_found, and
                                // any other code such as 500 shows the generic message.
                                when (response.code()) {
                                    400 -> {
                                        showErrorSnackBar(
                                            getString(R.string.bad_connection),
                                            true
                                        )
                                        Timber.tag("Error 400").e("Bad Connection")
                                    }
                                    404 -> {
                                        showErrorSnackBar(
                                            getString(R.string.not_found),
                                            true
                                        )
                                        Timber.tag("Error 404").e("NOT FOUND")
                                    }
                                    else -> {
                                        showErrorSnackBar(
                                            getString(R.string.something_went_wrong),
                                            true
                                        )
                                        Timber.tag("Error").e("Generic Error")
                                    }
                                }
                            }
                        }

                        // Reached when no HTTP response arrives at all, for example on an I/O
                        // error.
                        override fun onFailure(call: Call<NewProfileData>, t: Throwable) {
                            showErrorSnackBar(getString(R.string.something_went_wrong_check_connection), true)
                            Timber.tag("Result: ").i(t.message.toString())
                        }
                    })
                } catch (e: Exception){
                    Timber.tag("Coroutine Error: ").i(e.message.toString())
                }

            }
        }

    }

    /**
     * The clip is labelled "label"; if the clipboard service is unavailable the call does nothing.
     */
    fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard =
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", text)
        clipboard?.setPrimaryClip(clip)
    }
}
