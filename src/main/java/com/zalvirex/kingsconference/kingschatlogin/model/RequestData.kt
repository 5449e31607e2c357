package com.zalvirex.kingsconference.kingschatlogin.model

/**
 * Body of the token request, posted as JSON; the property names are the keys.
 */
data class RequestData(
    val grant_type: String,
    val client_id: String,
    val code: String
)
