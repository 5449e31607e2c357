package com.zalvirex.kingsconference.kingschatlogin

import android.content.Intent
import com.zalvirex.kingsconference.kingschatlogin.impl.CallbackManagerImpl

/**
 * Receives results forwarded from an activity's onActivityResult for the login flow.
 */
public interface CallbackManager {

    /**
     * Receives the result forwarded from an activity's onActivityResult method.
     * @param requestCode The requestCode received in the onActivityResult method.
     * @param resultCode The resultCode received in the onActivityResult method.
     * @param data The data received in the onActivityResult method.
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    object Factory {

        /**
         * Creates a new instance of CallbackManager.
         * @return the CallbackManager.
         */
        public fun create(): CallbackManager {
            // Each call returns a new, separate CallbackManagerImpl.
            return CallbackManagerImpl()
        }
    }
}
