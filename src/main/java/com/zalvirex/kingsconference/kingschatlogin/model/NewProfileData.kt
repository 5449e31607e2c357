package com.zalvirex.kingsconference.kingschatlogin.model

/**
 * The profile that the app server answers for a refresh token.
 */
data class NewProfileData(
    val name: String?,
    val username: String?,
    val profilePicURL: String?
)
