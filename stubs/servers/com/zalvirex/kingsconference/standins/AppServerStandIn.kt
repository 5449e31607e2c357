/*
 * Stand-in for the app's own server, which can't be had here; its state lives in memory.
 * https://server.example/kcvmobilev2/kingschatlogin.php saves the KingsChat user behind a refresh
 * token: "user inserted" with a new PIN, or "user already exists" with the PIN it has.
 * https://messenger.example/kcloginweb/refreshprofiledata.php answers the saved user's profile
 * for its refresh token, or 404.
 */
package com.zalvirex.kingsconference.standins

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object AppServerStandIn {

    /** PIN of each saved user, by KingsChat account. */
    private val pins = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    /** Saves the user behind [refreshToken]; returns its message and PIN, or null if unknown. */
    fun save(refreshToken: String): Pair<String, String>? {
        val account = KingsChatStandIn.accountOf(refreshToken) ?: return null
        var inserted = false
        val pin = pins.computeIfAbsent(account) {
            inserted = true
            "%06d".format(random.nextInt(1_000_000))
        }
        return (if (inserted) "user inserted" else "user already exists") to pin
    }

    fun dispatch(request: RecordedRequest, body: JsonObject?): MockResponse? {
        val refreshToken = body?.get("refreshToken")?.asString ?: ""
        return when (request.path) {
            "/kcvmobilev2/kingschatlogin.php" -> save(refreshToken)?.let { (message, pin) ->
                KingsChatStandIn.json(200, JsonObject().apply {
                    addProperty("message", message)
                    addProperty("pin", pin)
                })
            } ?: MockResponse().setResponseCode(404)
            "/kcloginweb/refreshprofiledata.php" -> {
                val account = KingsChatStandIn.accountOf(refreshToken)?.takeIf { pins.containsKey(it) }
                if (account == null) {
                    MockResponse().setResponseCode(404)
                } else {
                    val profile = KingsChatStandIn.profileOf(account)
                    KingsChatStandIn.json(200, JsonObject().apply {
                        add("name", profile.get("name"))
                        add("username", profile.get("username"))
                        add("profilePicURL", profile.get("avatar"))
                    })
                }
            }
            else -> null
        }
    }
}
