/*
 * Re-authenticates a request that OkHttp reports as unauthorised by running a two-step OTP login
 * synchronously. authenticate skips paths flagged by isNotAuthenticatedEndpoint and any call made
 * before a UserApi is placed in the shared AuthServiceHolder, then passes getOtp's token to
 * getNewAuthToken. A non-blank bearer token is saved through PrefManager and the failed request is
 * rebuilt with it; otherwise null is returned and OkHttp gives up on the retry.
 */
package co.altaria.education.data.remote

import android.content.Context

import co.altaria.education.data.local.PrefManager
import co.altaria.education.data.remote.model.GetOtpRequestDTO
import co.altaria.education.data.remote.model.VerifyOtpRequestDTO
import co.altaria.education.util.HashHelper
import co.altaria.education.util.isNotAuthenticatedEndpoint

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

/**
 * OKHTTP authenticator class which is used to automatically reauthenticate a user when
 * an api call gets a 401 unauthorised response.
 */
class TokenAuthenticator(
    private var authServiceHolder: AuthServiceHolder,
    private var prefManager: PrefManager,
    private var context: Context,
) : Authenticator {
    /**
     * Read once at construction, so a user who changes later in PrefManager keeps the old values
     * here.
     */
    val email = prefManager.user?.email ?: ""
    val phone = prefManager.user?.phoneNumber ?: ""
    val iso = prefManager.countryISOCode


    /**
     * Phone is preferred; a blank phone falls back to email, and both blank gives an empty name.
     */
    val userName = if (phone.isNotBlank()) phone else email

    val hash = HashHelper(context).hash ?: ""


    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.e("User ${prefManager.user}")
        val path = response.request.url.encodedPath
        Timber.e("route => $path")
        Timber.e("authenticate with TokenAuthenticator")
        if (path.isNotAuthenticatedEndpoint())
            return null
        //no re-authentication until the user api is set
        val userApi = authServiceHolder.userApi ?: return null
        // execute() blocks this OkHttp thread; a failed OTP step yields an empty string that is
        // still sent for verification.
        val otp = getOtp(userApi)
        val authToken = getNewAuthToken(userApi, otp)
        //if token is not empty
        return if (authToken.isNotBlank()) {
            //update bearer token
            prefManager.updateBearerToken(authToken)
            //add new token
            response.request
                .newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer $authToken")
                .build()
        } else {
            // Returning null makes OkHttp deliver the original 401 response.
            Timber.e("failed authentication")
            null
        }
    }


    private fun getOtp(userApi: UserApi): String {
        val otpRequest = userApi
            .getOTPFromServer(GetOtpRequestDTO(userName, HashHelper(context).hash ?: "", 0, iso))
            .execute()
        Timber.e("response => %s", otpRequest.code())
        return otpRequest
            .body()
            ?.data
            ?.token
            ?: ""
    }

    private fun getNewAuthToken(userApi: UserApi, otp: String): String {
        val request = userApi.verifyOTP(VerifyOtpRequestDTO(userName, otp)).execute()
        Timber.e("Tokens received: ${request.body()?.data?.tokens != null}")

        return request
            .body()
            ?.data
            ?.tokens
            ?.bearerToken ?: ""

    }
}
