/*
 * Gives every caller one shared manager whose only job is to hand a login callback to
 * CallbackManagerImpl, which later routes the sign-in result to it.
 */
package com.zalvirex.kingsconference.kingschatlogin

import com.zalvirex.kingsconference.kingschatlogin.impl.CallbackManagerImpl

/**
 * Joins a login callback to the CallbackManager that receives the sign-in's result.
 */
class KingsLoginManager private constructor() {

    /**
     * The cast accepts only CallbackManagerImpl; any other CallbackManager passed here throws
     * ClassCastException.
     */
    fun registerCallback(callbackManager: CallbackManager, callback: KingsLoginCallback) {
        (callbackManager as CallbackManagerImpl).registerCallback(callback)
    }

    companion object {
        /**
         * Created on first access and reused for every later caller.
         */
        val instance: KingsLoginManager by lazy { KingsLoginManager() }
    }
}
