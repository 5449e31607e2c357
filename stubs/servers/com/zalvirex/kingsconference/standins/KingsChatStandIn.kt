/*
 * Stand-in for the KingsChat sign-in, a sign-in service that is not rebuilt: the KingsChat app
 * that answers KingsLogin, and https://connect.kingsch.at/ (oauth2/token, developer/api/profile).
 * The app's answer carries a code for the chosen account; the token endpoint issues a token pair
 * computed from that code, and the profile endpoint answers the profile of the account behind a
 * bearer token that it issued, or 401.
 */
package com.zalvirex.kingsconference.standins

import android.content.Intent
import com.google.gson.JsonObject
import com.zalvirex.kingsconference.kingschatlogin.helper.KingsLogin
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object KingsChatStandIn {

    /** Codes and tokens that this stand-in issued, each with its account. */
    private val accounts = ConcurrentHashMap<String, String>()

    /** The KingsChat app's answer to KingsLogin when the user signs in as [account]. */
    fun signIn(account: String): Intent {
        val code = "code-" + digest(account)
        accounts[code] = account
        return Intent().putExtra(KingsLogin.EXTRA_TOKEN, code)
    }

    /** The refresh token that the token endpoint issues for the code of [account]. */
    fun refreshToken(account: String): String {
        val code = signIn(account).getStringExtra(KingsLogin.EXTRA_TOKEN)!!
        return issueTokens(code, account).second
    }

    /** Issues the access and refresh tokens for [code], computed from it. */
    private fun issueTokens(code: String, account: String): Pair<String, String> {
        val access = "access-" + digest(code)
        val refresh = "refresh-" + digest(code)
        accounts[access] = account
        accounts[refresh] = account
        return access to refresh
    }

    /** The account behind a refresh token that this stand-in issued, as the app server asks it. */
    fun accountOf(refreshToken: String): String? =
        accounts[refreshToken]?.takeIf { refreshToken.startsWith("refresh-") }

    fun profileOf(account: String) = JsonObject().apply {
        addProperty("id", digest(account))
        addProperty("name", account.replaceFirstChar { it.uppercase() })
        addProperty("username", account)
        addProperty("avatar", "https://connect.kingsch.at/avatars/$account.png")
    }

    fun dispatch(request: RecordedRequest, body: JsonObject?): MockResponse? = when (request.path) {
        "/oauth2/token" -> {
            val code = body?.get("code")?.asString
            val account = code?.let { accounts[it] }?.takeIf { code.startsWith("code-") }
            if (account == null || body.get("grant_type")?.asString != "code") {
                json(400, JsonObject().apply { addProperty("error", "invalid_grant") })
            } else {
                val (access, refresh) = issueTokens(code!!, account)
                json(200, JsonObject().apply {
                    addProperty("access_token", access)
                    addProperty("refresh_token", refresh)
                })
            }
        }
        "/developer/api/profile" -> {
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
            val account = token?.let { accounts[it] }?.takeIf { token.startsWith("access-") }
            if (account == null) MockResponse().setResponseCode(401)
            else json(200, JsonObject().apply { add("profile", profileOf(account)) })
        }
        else -> null
    }

    fun digest(text: String): String = MessageDigest.getInstance("SHA-256")
        .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }.take(16)

    fun json(code: Int, body: JsonObject): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(body.toString())
}
