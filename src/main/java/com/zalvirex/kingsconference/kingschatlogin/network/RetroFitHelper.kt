/*
 * Builds Retrofit instances for two hosts, each with a Gson converter and the one shared
 * OkHttpClient. Every getter call creates a new Retrofit object; only the client is reused.
 */
package com.zalvirex.kingsconference.kingschatlogin.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroFitHelper {


    val client = OkHttpClient.Builder().build()


    fun getMessengerInstance(): Retrofit {
        return  Retrofit.Builder()
                .baseUrl("https://messenger.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

    }
    /**
     * The trailing slash keeps kcvmobilev2/ in resolved URLs; relative service paths are appended
     * after it.
     */
    fun getServerInstance(): Retrofit {
        return  Retrofit.Builder()
                .baseUrl("https://server.example/kcvmobilev2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

    }

}
