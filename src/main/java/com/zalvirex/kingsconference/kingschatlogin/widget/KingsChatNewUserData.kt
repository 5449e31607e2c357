/*
 * JSON body for kingschatlogin.php: the refresh token and client id.
 */
package com.zalvirex.kingsconference.kingschatlogin.widget

data class KingsChatNewUserData(
    val refreshToken: String,
    val clientId: String
)
