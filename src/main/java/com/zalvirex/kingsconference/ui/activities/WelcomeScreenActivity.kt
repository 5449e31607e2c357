package com.zalvirex.kingsconference.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.kingschatlogin.KingsChatLoginActivity

class WelcomeScreenActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_screen)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Get the WindowInsetsController and check for null
            val controller = ViewCompat.getWindowInsetsController(window.decorView) ?: return
            // bars reappear temporarily on swipe
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // hide status and navigation bars
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Fallback for API levels below 30
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        val sharedPreferences =
            getSharedPreferences(
                "AppPreferences",
                MODE_PRIVATE
            )
        // The sentinel default marks "no stored name". Any stored value, even an empty one, counts
        // as logged in.
        val loggedInName = sharedPreferences.getString(
            "logged_in_user_name",
            "Not Set Rex 909 412"
        )!!

        // After 2000 ms, the user is routed to login or the dashboard, unless this screen was
        // left before. finish() removes this screen so Back does not return to it.
        handler.postDelayed({
            if (loggedInName.equals("Not Set Rex 909 412")) {
                val intent = Intent(this@WelcomeScreenActivity, KingsChatLoginActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                updateUserProfile()
                val intent = Intent(this@WelcomeScreenActivity, DashboardActivity::class.java)
                startActivity(intent)
                finish()
            }


        }, 2000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
