package com.zalvirex.kingsconference.kingschatlogin.model

/**
 * The app server's answer to saving the user: "user inserted" or "user already exists", and the
 * user's PIN.
 */
data class ConfirmResponseData(
    val message: String?,
    val pin: String?
)
