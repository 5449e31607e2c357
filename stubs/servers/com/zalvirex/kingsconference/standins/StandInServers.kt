/*
 * Starts the stand-ins of the KingsChat sign-in and of the app's server on this machine:
 * one HTTPS server on 127.0.0.1:443, which the JVM reaches for connect.kingsch.at, server.example
 * and messenger.example through the hosts file of stubs/servers (-Djdk.net.hosts.file). Its
 * certificate is made at start and trusted through javax.net.ssl.trustStore, so the app's URLs
 * stay as they are.
 */
package com.zalvirex.kingsconference.standins

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object StandInServers {

    /** Kept in a system property, which is one for the whole JVM, so the port is bound once. */
    private const val STARTED = "standins.started"

    /** Status codes that a test asked for, each for the next request to its path. */
    private val failures = java.util.concurrent.ConcurrentHashMap<String, Int>()

    fun failNext(path: String, code: Int) {
        failures[path] = code
    }

    fun start() {
        if (System.getProperty(STARTED) != null) return
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("connect.kingsch.at")
            .addSubjectAlternativeName("server.example")
            .addSubjectAlternativeName("messenger.example")
            .addSubjectAlternativeName("localhost")
            .build()
        val trustStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("standins", certificate.certificate)
        }
        val trustStoreFile = File.createTempFile("standins", ".p12").apply { deleteOnExit() }
        trustStoreFile.outputStream().use { trustStore.store(it, "standins".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "standins")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")

        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build()
            .sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                failures.remove(request.path)?.let { return MockResponse().setResponseCode(it) }
                val text = request.body.readUtf8()
                val body = runCatching { JsonParser.parseString(text) as JsonObject }.getOrNull()
                return KingsChatStandIn.dispatch(request, body)
                    ?: AppServerStandIn.dispatch(request, body)
                    ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 443)
        System.setProperty(STARTED, "true")
    }
}
