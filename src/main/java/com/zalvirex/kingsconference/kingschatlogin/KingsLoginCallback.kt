/*
 * Lets callers react to a login ending in a token, a cancellation or an error.
 */
package com.zalvirex.kingsconference.kingschatlogin

/**
 * Receives the login outcome.
 */
interface KingsLoginCallback {
    fun onSuccess(token: String, scopes: Unit)
    fun onCancel()
    fun onError(error: KingsLoginException)
}
