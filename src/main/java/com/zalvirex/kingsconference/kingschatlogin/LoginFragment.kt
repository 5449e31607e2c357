/*
 * Signs a user in with KingsChat, then hands them to the dashboard. A tap on customButton asks
 * KingsLogin for the "user" scope, and the outcome returns through onActivityResult and
 * callbackManager to the callback registered in onViewCreated. On success, three enqueued Retrofit
 * calls run one after another: the login code is exchanged for tokens, the profile is fetched with
 * the access token, and the refresh token is posted to the app's own server. The refreshToken
 * field carries state from the first step to the third, so saveUserData depends on the token
 * exchange having run. One progress dialog opens at the start of the chain and closes at whichever
 * step ends it.
 */
package com.zalvirex.kingsconference.kingschatlogin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.databinding.LoginFragmentBinding
import com.zalvirex.kingsconference.kingschatlogin.helper.KingsLogin
import com.zalvirex.kingsconference.kingschatlogin.model.ConfirmResponseData
import com.zalvirex.kingsconference.kingschatlogin.model.ProfileData
import com.zalvirex.kingsconference.kingschatlogin.model.RequestData
import com.zalvirex.kingsconference.kingschatlogin.model.ResponseData
import com.zalvirex.kingsconference.kingschatlogin.network.MyKCLoginRetroFitService
import com.zalvirex.kingsconference.kingschatlogin.network.MyKCProfileRetroFitService
import com.zalvirex.kingsconference.kingschatlogin.network.MySaveNewUserDataRetroFitService
import com.zalvirex.kingsconference.kingschatlogin.network.RetroFitHelper
import com.zalvirex.kingsconference.kingschatlogin.widget.KingsChatNewUserData
import com.zalvirex.kingsconference.ui.activities.DashboardActivity
import com.zalvirex.kingsconference.ui.fragments.BaseFragment

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Each network step starts the next one from its success branch. Every failure path closes the
 * progress dialog and shows a Snackbar, so the user never sees a dialog left open after an error.
 */
class LoginFragment : BaseFragment() {

    private lateinit var binding: LoginFragmentBinding
    /**
     * Created lazily on first use. The same instance is registered with KingsLoginManager in
     * onViewCreated and consulted in onActivityResult, which is how the login result reaches the
     * callback below.
     */
    val callbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * Null until the token exchange succeeds. It is read when building the save request and the
     * dashboard intent.
     */
    private var refreshToken: String? = null

    companion object {
        fun newInstance(): Fragment = LoginFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view. The
        // binding must be set here, because every later callback uses binding.loginActivityContent
        // as the Snackbar anchor.
        binding = LoginFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setFragment(this)
        binding.customButton.setOnClickListener {
            KingsLogin.requestPermissions(this, listOf("user"))
        }

        // onSuccess starts the network chain with the token KingsChat returned. Cancel and error
        // open no progress dialog, so a Snackbar is all they need.
        KingsLoginManager.instance.registerCallback(callbackManager, object : KingsLoginCallback {

            override fun onSuccess(token: String, scopes: Unit) {
                retroFitGetAccessToken(token)
            }

            override fun onCancel() {
                Snackbar.make(binding.loginActivityContent, "Canceled", Snackbar.LENGTH_SHORT)
                    .show()
            }

            override fun onError(error: KingsLoginException) {
                Snackbar.make(binding.loginActivityContent, "Error ${error.message}",
                    Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * First step of the chain. It builds its own OkHttpClient and Retrofit on every call and sends
     * the login token with grant type "code" to get an access token and a refresh token. The
     * progress dialog opened here stays up until a failure or the save step closes it.
     */
    fun retroFitGetAccessToken(token: String) {

        /** Start progress dialog */
        showProgressDialog(resources.getString(R.string.please_wait))  // For Progress Bar dialog

        /*And first we initialise our retroFit for fetching Access Token.*/

        /*Initialising the OKHttpClient*/
        val client = OkHttpClient.Builder().build()

        /*Initialising retroFit*/
        val retrofit = Retrofit.Builder()
            .baseUrl("https://connect.kingsch.at/")  // End point for fetching Access Token
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        /** our Service */
        val service: MyKCLoginRetroFitService = retrofit.create(MyKCLoginRetroFitService::class.java)

        /** An object of RequestData which contains the hardcoded grant_type and client_id and the
         * token received from the KingsChat login as the parameters for the request.*/
        val myRequestData = RequestData(
            "code",
            "YOUR_KINGSCHAT_CLIENT_ID",
            token
        )

        /** Calls the function in the network service and passes the parameters for the api call.*/
        val listCall: Call<ResponseData> = service.getToken(myRequestData)


        // enqueue returns at once and runs the request in the background. On Android, Retrofit
        // delivers these callbacks on the main thread, so the Snackbar and dialog calls inside
        // them are made on the UI thread.
        listCall.enqueue(object : Callback<ResponseData> {

            override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                // isSuccessful covers HTTP codes 200 to 299. Any other code, for example 401,
                // falls to the else branch below.
                if (response.isSuccessful) {

                    val tokenResponse: ResponseData? = response.body()

                    if (tokenResponse != null) {
                        // Stored before the profile request so that saveUserData can read it two
                        // steps later.
                        refreshToken = tokenResponse.refresh_token
                        retroFitGetProfileDetails(tokenResponse.access_token)
                    } else {
                        showStepFailure(getString(R.string.something_went_wrong))
                    }

                } else {

                    // Failures in this step are logged and shown; the chain stops here and the
                    // profile is never requested.
                    when (response.code()) {
                        400 -> Timber.tag("Error 400").e("Bad Connection")
                        404 -> Timber.tag("Error 404").e("NOT FOUND")
                        else -> {
                            Timber.tag("Error").e("Generic Error")
                        }
                    }
                    // Every non-2xx code ends here after logging. For example, a 500 logs "Generic
                    // Error" and then shows the generic failure text.
                    showStepFailure(getString(R.string.something_went_wrong))
                }
            }

            // Called for transport or conversion failures rather than HTTP errors. If t.message is
            // null, toString() yields the text "null", which is what gets logged and shown.
            override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                Timber.tag("Response Result: ").i(t.message.toString())
                showStepFailure(t.message.toString())
            }
        })
    }

    /**
     * Second step. Prefixes the access token with "Bearer ", so a token "abc" is sent as "Bearer
     * abc", and passes it to getProfile. Like step one, it builds a fresh client per call.
     */
    fun retroFitGetProfileDetails(access_token: String) {

        /*Initializing OkHttpClient*/
        val client: OkHttpClient = OkHttpClient.Builder().build()

        /*Here we create retrofit*/
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://connect.kingsch.at/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        /*Now we create the service with the help of Retrofit*/
        val service: MyKCProfileRetroFitService = retrofit.create(MyKCProfileRetroFitService::class.java)

        /** 1. This is the authorization part */
        @Suppress("SpellCheckingInspection")
        val myAuthToken = "Bearer " + access_token

        /** 2. Then the Service is passed the myAuthToken. */
        val listCall: Call<ProfileData> = service.getProfile(myAuthToken)

        listCall.enqueue(object : Callback<ProfileData> {

            override fun onResponse(call: Call<ProfileData>, response: Response<ProfileData>) {

                if (response.isSuccessful) {

                    val profileData: ProfileData? = response.body()

                    // Logged before the null check; a null body logs as "null".
                    Timber.tag("DATA").i(profileData.toString())

                    if (profileData != null) {

                        // The progress dialog is not closed here; it stays visible into the save
                        // step.
                        saveUserData(profileData)
                    } else {
                        showStepFailure(getString(R.string.something_went_wrong))
                    }

                } else {

                    when (response.code()) {

                        400 -> Timber.tag("Profile Error 400").e("Bad Connection")

                        404 -> Timber.tag("Profile Error 404").e("NOT FOUND")

                        else -> Timber.tag("Profile Error").e("Generic Error")
                    }
                    showStepFailure(getString(R.string.something_went_wrong))
                }
            }

            override fun onFailure(call: Call<ProfileData>, t: Throwable) {
                Timber.tag("Profile Result: ").i(t.message.toString())
                showStepFailure(t.message.toString())
            }
        })

    }

    /** Ends a failed sign-in step: closes the progress dialog and shows [message]. */
    private fun showStepFailure(message: String) {
        // Shared by steps one and two to end the chain. Step three closes the dialog itself in
        // both of its callbacks.
        hideProgressDialog()
        Snackbar.make(binding.loginActivityContent, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Third step. It uses the server instance from RetroFitHelper rather than building its own.
     * The !! requires refreshToken to have been set by retroFitGetAccessToken, and throws
     * NullPointerException if it is still null.
     */
    fun saveUserData(profileData: ProfileData) {

        val service: MySaveNewUserDataRetroFitService =
            RetroFitHelper.getServerInstance().create(MySaveNewUserDataRetroFitService::class.java)

        val kingsChatUserData = KingsChatNewUserData(
            refreshToken!!,
            "YOUR_KINGSCHAT_CLIENT_ID")

        val listCall = service.postUserData(kingsChatUserData)

        listCall.enqueue(object : Callback<ConfirmResponseData> {

            override fun onResponse(call: Call<ConfirmResponseData>, response: Response<ConfirmResponseData>) {

                // Closes the progress dialog opened in retroFitGetAccessToken, so this step ends
                // the chain on both response and failure.
                hideProgressDialog()

                if (response.isSuccessful) {

                    val saveUserDataResponse: ConfirmResponseData? = response.body()

                    if (saveUserDataResponse != null) {

                        // Exact string matches decide only the greeting. A message matching
                        // neither shows no toast, yet the code still goes on to the dashboard
                        // below.
                        if(saveUserDataResponse.message == "user already exists") {
                            Toast.makeText(
                                activity, "Welcome Back, ${profileData.profile.name}!", Toast
                                    .LENGTH_SHORT).show()
                        }
                        if(saveUserDataResponse.message == "user inserted") {
                            Toast.makeText(
                                activity, "Thank you for registering, ${profileData.profile.name}!",
                                Toast
                                    .LENGTH_SHORT).show()
                        }

                        // Reached for any non-null body, whatever its message. A null body closes
                        // the dialog and does nothing else.
                        val intent = Intent(activity, DashboardActivity::class.java)

                        // putExtra accepts profileData only as a Parcelable or Serializable, so
                        // ProfileData must be one of these for this line to compile.
                        intent.putExtra("extra_user_details", profileData)
                        intent.putExtra("logged_in_user_refresh_token", refreshToken)
                        // The pin comes from the save response, not from KingsChat.
                        intent.putExtra("logged_in_user_pin", saveUserDataResponse.pin)

                        startActivity(intent)

                        // Finishing the host activity removes the login screen, so Back from the
                        // dashboard does not return to it.
                        activity?.finish() // Call this when your want to Finish your activity
                    }

                } else {

                    // Codes 400 and 404 both show "Not Found". Every other non-2xx code shows
                    // "Something went wrong!". Either way the user stays on this screen.
                    when (response.code()) {

                        400 -> {
                            Timber.tag("Error 400").e("Bad Connection")

                            Snackbar.make(binding.loginActivityContent, "Not Found",
                                Snackbar.LENGTH_SHORT).show()
                        }
                        404 -> {
                            Timber.tag("Error 404").e("NOT FOUND")

                            Snackbar.make(binding.loginActivityContent, "Not Found",
                                Snackbar.LENGTH_SHORT).show()
                        }
                        else -> {
                            Timber.tag("Error").e("Generic Error")

                            Snackbar.make(binding.loginActivityContent, "Something went wrong!",
                                Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // Same null-message behaviour as the earlier onFailure handlers: a missing message is
            // shown as "null".
            override fun onFailure(call: Call<ConfirmResponseData>, t: Throwable) {

                hideProgressDialog()

                Timber.tag("Response Result: ").i(t.message.toString())

                Snackbar.make(binding.loginActivityContent, t.message.toString(),
                    Snackbar.LENGTH_SHORT).show()
            }
        })


    }


    /**
     * The login flow reports back through the activity result. When callbackManager returns true,
     * the registered KingsLoginCallback has received the result; otherwise the result belongs to
     * something else and goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            Timber.tag("CHECK").i("Nothing Here")
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

}
