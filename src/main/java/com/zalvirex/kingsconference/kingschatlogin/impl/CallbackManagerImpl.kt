/*
 * Holds one registered callback and turns each activity result carrying the login request code
 * into exactly one call to it: error, success or cancel. Results with any other request code are
 * left for other handlers.
 */
package com.zalvirex.kingsconference.kingschatlogin.impl

import android.app.Activity
import android.content.Intent
import com.zalvirex.kingsconference.kingschatlogin.CallbackManager
import com.zalvirex.kingsconference.kingschatlogin.KingsLoginCallback
import com.zalvirex.kingsconference.kingschatlogin.KingsLoginException
import com.zalvirex.kingsconference.kingschatlogin.helper.KingsLogin

/**
 * Hands the KingsChat sign-in's result to the callback that KingsLoginManager registered.
 */
class CallbackManagerImpl : CallbackManager {

    /**
     * Registering again replaces the earlier callback, so only the most recent one receives
     * results.
     */
    private var callback: KingsLoginCallback? = null

    fun registerCallback(callback: KingsLoginCallback) {
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != KingsLogin.REQUEST_CODE) {
            return false
        }
        val error = data?.getStringExtra(KingsLogin.EXTRA_ERROR)
        val token = data?.getStringExtra(KingsLogin.EXTRA_TOKEN)
        // An error extra takes priority over everything else, so a result with both an error and a
        // token reports the error. For example, RESULT_OK with a token and no error calls
        // onSuccess, while RESULT_CANCELED with a token calls onCancel.
        when {
            error != null -> callback?.onError(KingsLoginException(error))
            resultCode == Activity.RESULT_OK && token != null -> callback?.onSuccess(token, Unit)
            else -> callback?.onCancel()
        }
        // Returns true for every result with this request code, even when no callback is
        // registered and the result is dropped.
        return true
    }
}
