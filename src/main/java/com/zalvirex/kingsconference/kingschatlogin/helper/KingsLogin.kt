/*
 * Launches the sign-in as an implicit intent that carries the requested scopes and starts it for a
 * result under a fixed request code. CallbackManagerImpl reads that same code and the token and
 * error extras when the answer arrives.
 */
package com.zalvirex.kingsconference.kingschatlogin.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts the KingsChat sign-in for a result. The KingsChat app answers with the sign-in's code in
 * EXTRA_TOKEN, or with EXTRA_ERROR, and the result comes back to onActivityResult with
 * REQUEST_CODE.
 */
object KingsLogin {

    /**
     * CallbackManagerImpl compares incoming results against this constant and ignores every other
     * request code, so both sides must always use this value.
     */
    const val REQUEST_CODE = 0x4B43
    /**
     * An implicit action, so startActivityForResult throws ActivityNotFoundException when no
     * installed app declares a filter for it.
     */
    const val ACTION_LOGIN = "com.kingschat.action.LOGIN"
    const val EXTRA_SCOPES = "scopes"
    const val EXTRA_TOKEN = "token"
    const val EXTRA_ERROR = "error"

    /**
     * Through the fragment, so the result comes back to the fragment's onActivityResult.
     */
    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, scopes: List<String>) {
        fragment.startActivityForResult(loginIntent(scopes), REQUEST_CODE)
    }

    /**
     * Through the activity that the context belongs to.
     */
    fun requestPermissions(context: Context, scopes: List<String>) {
        (context as Activity).startActivityForResult(loginIntent(scopes), REQUEST_CODE)
    }

    /**
     * The scopes are copied into an ArrayList because putStringArrayListExtra accepts only that
     * type; an empty list still adds the extra.
     */
    private fun loginIntent(scopes: List<String>) =
        Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_SCOPES, ArrayList(scopes))
}
