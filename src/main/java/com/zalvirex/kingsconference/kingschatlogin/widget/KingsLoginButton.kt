/*
 * Compound view that inflates kingslogin_button_view into itself and, once attached to a window,
 * makes its inner button start a KingsLogin permission request with the current scopes. When a
 * Fragment has been set, the request goes through it; otherwise it goes through the view's
 * Context. Either way a long toast asks the user to wait.
 */
package com.zalvirex.kingsconference.kingschatlogin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.kingschatlogin.helper.KingsLogin

class KingsLoginButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val kingsLoginButton: Button

    /**
     * Read when the button is clicked, so reassigning it after attachment still takes effect.
     */
    var scopes = listOf("user")

    /**
     * Set through setFragment before the click for the fragment path; it stays null otherwise.
     */
    private var fragment: Fragment? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.kingslogin_button_view, this, true)
        kingsLoginButton = findViewById(R.id.kings_login_button)
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        kingsLoginButton.setOnClickListener { if (fragment!=null){
            KingsLogin.requestPermissions(fragment!!, scopes = scopes)
            Toast.makeText(context,"Requesting Permissions ... Please Wait!", Toast.LENGTH_LONG).show()

        } else {
            KingsLogin.requestPermissions(context, scopes = scopes)
            Toast.makeText(context,"Requesting Permissions ... Please Wait!", Toast.LENGTH_LONG).show()
        }

        }
    }
}
