/*
 * Retrofit interface that POSTs a RequestData body as JSON to oauth2/token, relative to the
 * creating instance's base URL, returning a deferred Call decoded into ResponseData.
 */
package com.zalvirex.kingsconference.kingschatlogin.network

import com.zalvirex.kingsconference.kingschatlogin.model.RequestData
import com.zalvirex.kingsconference.kingschatlogin.model.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MyKCLoginRetroFitService {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("oauth2/token")

    fun getToken(@Body requestData: RequestData): Call<ResponseData>

}
