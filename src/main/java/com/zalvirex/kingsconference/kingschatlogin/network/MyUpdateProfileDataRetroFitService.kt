/*
 * Retrofit interface that posts an UpdateUserProfileData as JSON to
 * kcloginweb/refreshprofiledata.php and decodes the reply into NewProfileData; the relative path
 * appends under the creating instance's base URL path.
 */
package com.zalvirex.kingsconference.kingschatlogin.network

import com.zalvirex.kingsconference.kingschatlogin.model.NewProfileData
import com.zalvirex.kingsconference.kingschatlogin.model.UpdateUserProfileData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MyUpdateProfileDataRetroFitService {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("kcloginweb/refreshprofiledata.php")

    fun postUserData(@Body updateUserProfileData: UpdateUserProfileData): Call<NewProfileData>

}
