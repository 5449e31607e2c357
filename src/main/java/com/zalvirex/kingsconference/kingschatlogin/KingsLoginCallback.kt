package com.zalvirex.kingsconference.kingschatlogin

/**
 * Receives the login outcome; the token may be null.
 */
interface KingsLoginCallback {
    fun onSuccess(token: String?, scopes: Unit?)
    fun onCancel()
    fun onError(error: KingsLoginException)
}
