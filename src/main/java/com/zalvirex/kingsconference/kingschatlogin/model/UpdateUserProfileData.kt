/*
 * JSON body for the profile refresh POST: a refresh token plus a client id.
 */
package com.zalvirex.kingsconference.kingschatlogin.model

data class UpdateUserProfileData(
        val  refreshToken: String,
        val clientId: String
)
