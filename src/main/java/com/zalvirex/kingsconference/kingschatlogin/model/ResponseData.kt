package com.zalvirex.kingsconference.kingschatlogin.model

/**
 * The token response of the KingsChat sign-in.
 */
data class ResponseData(
    val access_token: String,
    val refresh_token: String
)
