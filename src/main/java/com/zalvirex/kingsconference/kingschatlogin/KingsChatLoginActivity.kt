/*
 * Hosts the login flow by placing a new LoginFragment into the activity's content view the first
 * time the activity is created.
 */
package com.zalvirex.kingsconference.kingschatlogin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The login screen: hosts LoginFragment.
 */
class KingsChatLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start; after recreation the fragment manager restores the
        // existing LoginFragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginFragment.newInstance())
                .commit()
        }
    }
}
