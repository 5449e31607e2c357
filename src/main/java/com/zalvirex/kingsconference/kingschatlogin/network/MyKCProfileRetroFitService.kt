/*
 * Retrofit interface that GETs developer/api/profile, sending the caller's string verbatim as the
 * Authorization header, so any scheme prefix must already be included; the reply decodes into
 * ProfileData.
 */
package com.zalvirex.kingsconference.kingschatlogin.network

import com.zalvirex.kingsconference.kingschatlogin.model.ProfileData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface MyKCProfileRetroFitService {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("developer/api/profile")

    fun getProfile(@Header("Authorization") authorization: String): Call<ProfileData>

}
