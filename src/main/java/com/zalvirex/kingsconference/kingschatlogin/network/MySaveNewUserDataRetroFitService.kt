/*
 * Retrofit interface that posts a KingsChatNewUserData as JSON to kingschatlogin.php and decodes
 * the reply into ConfirmResponseData; the path has no leading slash, so it appends to the base
 * URL's path.
 */
package com.zalvirex.kingsconference.kingschatlogin.network

import com.zalvirex.kingsconference.kingschatlogin.model.ConfirmResponseData
import com.zalvirex.kingsconference.kingschatlogin.widget.KingsChatNewUserData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MySaveNewUserDataRetroFitService {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("kingschatlogin.php")

    fun postUserData(@Body kingsChatNewUserData: KingsChatNewUserData): Call<ConfirmResponseData>

}
