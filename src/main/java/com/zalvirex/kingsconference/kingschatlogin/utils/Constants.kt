/*
 * Groups two device helpers: a check for a connected network and a call that hides the soft
 * keyboard.
 */
package com.zalvirex.kingsconference.kingschatlogin.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager

object Constants {

    /**
     * True when the device has a connected network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is no active network the safe call yields null, and null never equals true,
        // so the method returns false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun hideKeyboard(activity: Activity) {
        // When no view has focus, a new View is created so that the keyboard call still has a view
        // to use.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
